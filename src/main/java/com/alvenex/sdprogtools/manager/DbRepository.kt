/*
 * Reads vehicle makers, models, diagnostic codes and driver-to-engine mappings from a local SQLite
 * database through DatabaseHelper, turning each cursor row into a model object. Each query opens
 * the readable database, walks the cursor from the first row to the last inside use so it is
 * closed, and returns the rows in cursor order. getCodes first resolves a driver by matching an
 * engine name against semicolon-separated engine lists from driver_engines, then loads that
 * driver's codes. getCodesByDriver instead joins translated names for a language and passes them
 * through CryptoManager.decrypt. The private Cursor extensions turn SQL NULL into Kotlin null for
 * optional columns.
 */
package com.alvenex.sdprogtools.manager

import android.content.Context
import android.database.Cursor
import com.alvenex.sdprogtools.model.CarMaker
import com.alvenex.sdprogtools.model.Code
import com.alvenex.sdprogtools.model.DriverEngine
import com.alvenex.sdprogtools.model.Model
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt provides one shared instance, so every caller uses the same dbHelper.
 */
@Singleton
class DbRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val cryptoManager: CryptoManager
) {
    /**
     * Built from the application context; each query method asks it for readableDatabase rather
     * than keeping a database reference.
     */
    private val dbHelper = DatabaseHelper(context)

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent from the
     * result, so a misspelled name fails loudly instead of reading a wrong index.
     */
    private fun Cursor.getStringOrNull(columnName: String): String? {
        val columnIndex = getColumnIndexOrThrow(columnName)
        return if (isNull(columnIndex)) null else getString(columnIndex)
    }

    /**
     * The isNull check comes before getInt so a NULL cell becomes null and stays distinguishable
     * from a stored 0.
     */
    private fun Cursor.getIntOrNull(column: String): Int? {
        return if (isNull(getColumnIndexOrThrow(column))) null else getInt(getColumnIndexOrThrow(column))
    }

    /**
     * Same NULL rule as getIntOrNull, for REAL columns such as multiplier, divider and offset.
     */
    private fun Cursor.getDoubleOrNull(column: String): Double? {
        return if (isNull(getColumnIndexOrThrow(column))) null else getDouble(getColumnIndexOrThrow(column))
    }

    /**
     * type 0 reads bike_makers and any other value reads car_makers. Rows are sorted by position
     * ascending, and SQLite places NULL positions first.
     */
    fun getAllMakers(type: Int): List<CarMaker> {
        val list = mutableListOf<CarMaker>()
        val db = dbHelper.readableDatabase
        val table = if (type == 0) "bike_makers" else "car_makers"
        val cursor = db.query(table, null, null, null, null, null, "position")

        cursor.use {
            // moveToFirst returns false on an empty table, giving an empty list; the do-while form
            // is needed because the cursor already sits on the first row.
            if (it.moveToFirst()) {
                do {
                    val maker = CarMaker(
                        id = it.getInt(it.getColumnIndexOrThrow("id")),
                        name = it.getString(it.getColumnIndexOrThrow("name")),
                        makerGroup = it.getStringOrNull("maker_group"),
                        position = if (it.isNull(it.getColumnIndexOrThrow("position"))) null else it.getInt(it.getColumnIndexOrThrow("position"))
                    )
                    list.add(maker)
                } while (it.moveToNext())
            }
        }
        return list
    }

    /**
     * Returns the models whose car_maker equals carMakerId, which is bound as a string argument,
     * sorted alphabetically by model.
     */
    fun getCarsByMaker(carMakerId: Int): List<Model> {
        val carsList = mutableListOf<Model>()
        val db = dbHelper.readableDatabase

        val cursor = db.query(
            "cars", null, "car_maker = ?",
            arrayOf(carMakerId.toString()), null, null, "model"
        )

        cursor.use {
            if (it.moveToFirst()) {
                do {
                    val car = Model(
                        id = it.getInt(it.getColumnIndexOrThrow("id")),
                        carMaker = it.getInt(it.getColumnIndexOrThrow("car_maker")),
                        model = it.getString(it.getColumnIndexOrThrow("model")),
                        yearMin = it.getString(it.getColumnIndexOrThrow("year_min")),
                        yearMax = it.getStringOrNull("year_max"),
                        engines = it.getStringOrNull("engines"),
                        makerGroup = it.getStringOrNull("maker_group"),
                        moduleType = it.getStringOrNull("module_type")
                    )
                    carsList.add(car)
                } while (it.moveToNext())
            }
        }
        return carsList
    }

    // Obtenir les codes d'un driver
    fun getCodesByDriver(driver: String, lang: String): List<Code> {
        val list = mutableListOf<Code>()
        // A placeholder code with id 0 always occupies index 0, so the result is never empty and
        // real rows start at index 1.
        list.add(Code(0, driver, "", 1, 1, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "-", "")) // Code vide
        val db = dbHelper.readableDatabase
        // A tag such as "fr-FR" becomes "fr"; a tag without '-' is kept whole.
        val lang2 = lang.substringBefore('-')
        // The LEFT JOIN keeps codes that have no name row for this language, leaving name and
        // name_dash2 null. name_dash is aliased because dc.* already supplies a name_dash column.
        val sql = """
            SELECT dc.*, dcn.name, dcn.name_dash AS name_dash2
            FROM dpf_codes AS dc
            LEFT JOIN dpf_code_names AS dcn
                ON dc.translation_code = dcn.code AND dcn.lang = ?
            WHERE dc.driver = ?
        """.trimIndent()
        // The bind order lang2, driver matches the two placeholders, which appear in the ON clause
        // and then in the WHERE clause.
        db.rawQuery(sql, arrayOf(lang2,driver)).use {
            if (it.moveToFirst()) {
                do {
                    val code = Code(
                        id = it.getInt(it.getColumnIndexOrThrow("id")),
                        driver = it.getString(it.getColumnIndexOrThrow("driver")),
                        command = it.getString(it.getColumnIndexOrThrow("command")),
                        bytePosition = it.getInt(it.getColumnIndexOrThrow("byte_position")),
                        bytesLength = it.getInt(it.getColumnIndexOrThrow("bytes_lenght")),
                        unit = it.getStringOrNull("unit"),
                        header = it.getStringOrNull("header"),
                        translationCode = it.getStringOrNull("translation_code"),
                        multiplier = it.getDoubleOrNull("multiplier"),
                        divider = it.getDoubleOrNull("divider"),
                        offset = it.getDoubleOrNull("offset"),
                        makerGroup = it.getStringOrNull("maker_group"),
                        mask = it.getStringOrNull("mask"),
                        min = it.getStringOrNull("min"),
                        max = it.getStringOrNull("max"),
                        function = it.getStringOrNull("function"),
                        connectionType = it.getStringOrNull("connection_type"),
                        confirmCommand = it.getStringOrNull("confirm_command"),
                        reversedAnswer = it.getIntOrNull("reversed_answer"),
                        systemComm = it.getStringOrNull("system_comm"),
                        nameDash = it.getStringOrNull("name_dash"),
                        functionDash = it.getStringOrNull("function_dash"),
                        commDash = it.getStringOrNull("comm_dash"),
                        nameTranslated = it.getStringOrNull("name"),
                        nameDashTranslated = it.getStringOrNull("name_dash2")
                    )
                    list.add(code)
                } while (it.moveToNext())
            }
        }
        // Runs after the cursor is closed and covers every element, the placeholder included. Null
        // names are replaced by "" so decrypt always receives a non-null string.
        return list.map { code ->
            code.copy(
                nameTranslated = cryptoManager.decrypt(code.nameTranslated ?: ""),
                nameDashTranslated = cryptoManager.decrypt(code.nameDashTranslated ?: "")
            )
        }
    }

    // Obtenir les codes d'un groupe de marque
    fun getCodes(makerGroup: String, engineName: String): List<Code> {
        // 1) Récupérer le driver correspondant
        var driver = ""
        // Candidate driver-engine rows for the maker group; their engines field is a
        // semicolon-separated list.
        val drivers = getDriverEnginesByMakerGroup(makerGroup)
        // The loop does not stop at a match, so when several entries match, the last one read sets
        // driver.
        for (driverEngine in drivers) {
            driverEngine.engines?.let { engines ->
                for (enginem in engines.split(";")) {
                    // Skips the empty pieces that split produces for ";;" or a trailing ";".
                    if (enginem.isNotEmpty()) {
                        val engineNorm = engineName.lowercase()
                        val enginemNorm = enginem.lowercase()
                        // Matching ignores case but not whitespace, so " D4" does not match "d4".
                        if (engineNorm == enginemNorm) {
                            driver = driverEngine.driver
                        }
                    }
                }
            }
        }
        // 2) Lire les codes
        val list = mutableListOf<Code>()
        // If no engine matched, driver keeps its initial value and the query below still runs with
        // it.
        val db = dbHelper.readableDatabase
        // No orderBy is given, so codes come back in whatever order SQLite returns them.
        val cursor = db.query(
            "dpf_codes", null, "driver = ?",
            arrayOf(driver), null, null, null
        )

        cursor.use {
            if (it.moveToFirst()) {
                do {
                    // Unlike getCodesByDriver, this method adds no placeholder and does no join or
                    // decryption, so both translated names stay null.
                    val code = Code(
                        id = it.getInt(it.getColumnIndexOrThrow("id")),
                        driver = it.getString(it.getColumnIndexOrThrow("driver")),
                        command = it.getString(it.getColumnIndexOrThrow("command")),
                        bytePosition = it.getInt(it.getColumnIndexOrThrow("byte_position")),
                        bytesLength = it.getInt(it.getColumnIndexOrThrow("bytes_lenght")),
                        unit = it.getStringOrNull("unit"),
                        header = it.getStringOrNull("header"),
                        translationCode = it.getStringOrNull("translation_code"),
                        multiplier = it.getDoubleOrNull("multiplier"),
                        divider = it.getDoubleOrNull("divider"),
                        offset = it.getDoubleOrNull("offset"),
                        makerGroup = it.getStringOrNull("maker_group"),
                        mask = it.getStringOrNull("mask"),
                        min = it.getStringOrNull("min"),
                        max = it.getStringOrNull("max"),
                        function = it.getStringOrNull("function"),
                        connectionType = it.getStringOrNull("connection_type"),
                        confirmCommand = it.getStringOrNull("confirm_command"),
                        reversedAnswer = it.getIntOrNull("reversed_answer"),
                        systemComm = it.getStringOrNull("system_comm"),
                        nameDash = it.getStringOrNull("name_dash"),
                        functionDash = it.getStringOrNull("function_dash"),
                        commDash = it.getStringOrNull("comm_dash"),
                        nameTranslated = null,
                        nameDashTranslated = null
                    )
                    list.add(code)
                } while (it.moveToNext())
            }
        }
        return list
    }

    /**
     * Loads every driver_engines row whose maker_group equals the argument, in table order.
     */
    private fun getDriverEnginesByMakerGroup(makerGroup: String): List<DriverEngine> {
        val list = mutableListOf<DriverEngine>()
        val db = dbHelper.readableDatabase
        val cursor = db.query(
            "driver_engines", null, "maker_group = ?",
            arrayOf(makerGroup), null, null, null
        )

        cursor.use {
            if (it.moveToFirst()) {
                do {
                    // driver is read without a NULL check, while engines and maker_group may be
                    // null.
                    list.add(
                        DriverEngine(
                            driver = it.getString(it.getColumnIndexOrThrow("driver")),
                            engines = it.getStringOrNull("engines"),
                            makerGroup = it.getStringOrNull("maker_group"),
                        )
                    )
                } while (it.moveToNext())
            }
        }
        return list
    }
}
