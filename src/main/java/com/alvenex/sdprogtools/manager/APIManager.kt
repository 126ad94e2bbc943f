/*
 * Fetches text from a server with HTTP GET and decodes the JSON into firmware info and database
 * version lists. Each public method builds a path, passes it to get for the body, and then trims
 * it or decodes it. Every request opens and closes its own connection, so only the Json decoder is
 * shared.
 */
package com.alvenex.sdprogtools.manager

import com.alvenex.sdprogtools.model.DbVersion
import com.alvenex.sdprogtools.model.DeviceInfo
import com.alvenex.sdprogtools.model.FirmwareInfo
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Singleton
class APIManager @Inject constructor() {

    companion object {
        /** The maker's server; the system property "sdprog.server" points runs and tests elsewhere. */
        val serverUrl: String get() = System.getProperty("sdprog.server") ?: "https://downloads.example"
    }

    /**
     * Fields in the server's JSON that the models lack are skipped, so decoding does not fail on
     * them.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun get(path: String): String {
        val connection = URL("$serverUrl/$path").openConnection() as HttpURLConnection
        try {
            // Any status other than 200 throws with the code and path, and the finally block still
            // disconnects.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("HTTP ${connection.responseCode} for $path")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    fun getKey(): String = get("key").trim()

    fun getFirmwareVersion(deviceInfo: DeviceInfo): FirmwareInfo =
        json.decodeFromString(get("firmware/${deviceInfo.name}.json"))

    fun getDbVersion(): List<DbVersion> = json.decodeFromString(get("db/versions.json"))
}
