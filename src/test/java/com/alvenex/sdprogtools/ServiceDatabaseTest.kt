/*
 * Robolectric tests of installing the service database. They cover the first download, a newer
 * version that is offered and taken, no newer version, an answer that arrives while the app is
 * stopped, and an unreachable server. The tests read serviceMode.db directly and through the car
 * screen, and check the stored dbVersion.
 */
package com.alvenex.sdprogtools

import android.database.sqlite.SQLiteDatabase
import android.view.View
import com.alvenex.sdprogtools.fragment.DashCarInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceDatabaseTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun grantBluetooth() = grantBluetoothPermissions()

    /**
     * Opens the installed file read-only, apart from the app's helper, and counts the rows of
     * car_makers.
     */
    private fun installedMakers(): Int =
        SQLiteDatabase.openDatabase(app.getDatabasePath("serviceMode.db").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery("SELECT count(*) FROM car_makers", null).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun firstDownloadInstallsTheNewestDatabaseAndOpensTheCarScreen() {
        openCarScreen()
        assertEquals(2, app.prefManager.dbVersion)
        assertEquals(2, installedMakers())
    }

    private fun carMakers(activity: MainActivity): List<String> {
        pick(activity.carInfo().cardType.editText, activity.getString(R.string.car_mode))
        return pickerItems(activity.carInfo().cardMaker.editText)
    }

    @Test
    fun newerVersionIsOfferedTakenAndReadByTheCarScreen() {
        val activity = openCarScreen()
        assertEquals(listOf("-", "Volkswagen", "BMW"), carMakers(activity))
        // Deletes BMW from the installed file, so BMW showing again means the car screen reads the
        // newly installed file. DatabaseHelper reopens a file whose modification time has changed.
        SQLiteDatabase.openDatabase(app.getDatabasePath("serviceMode.db").path, null, 0)
            .use { it.execSQL("DELETE FROM car_makers WHERE name = 'BMW'") }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Setting the stored version below the server's makes the Service button offer the new
        // database.
        app.prefManager.dbVersion = 1
        activity.findViewById<View>(R.id.buttonService).performClick()
        answerDialog(R.string.new_db_version)
        idleUntil { activity.carScreen() }
        assertEquals(2, app.prefManager.dbVersion)
        assertEquals(listOf("-", "Volkswagen", "BMW"), carMakers(activity))
    }

    @Test
    fun noNewerVersionOpensTheCarScreenDirectly() {
        val activity = pressService(dbVersion = 2)
        idleUntil { activity.carScreen() }
        // No new_db_version dialog may be left showing.
        assertFalse(latestDialog()?.isShowing == true && latestDialog()!!.message() == app.getString(R.string.new_db_version))
    }

    @Test
    fun answerThatComesWhileTheAppIsAwayIsShownOnReturn() {
        val activity = pressService(dbVersion = 2)
        // The screen is paused and stopped while the answer arrives, then restarted; the car
        // screen must still open.
        launched.pause().stop()
        Thread.sleep(500)
        idle()
        launched.restart().resume()
        idle()
        assertTrue(activity.carScreen())
    }

    @Test
    fun serverDownIsADownloadErrorAndNothingInstalled() {
        val server = System.getProperty("sdprog.server")
        System.setProperty("sdprog.server", "http://127.0.0.1:9")
        try {
            // Version 0 means nothing is installed, so the no_db_file dialog is answered instead.
            val activity = pressService(dbVersion = 0)
            answerDialog(R.string.no_db_file)
            idleUntil { activity.snackbar() != null }
            assertEquals(app.getString(R.string.download_error), activity.snackbar())
            // A failed download leaves no file, version 0 and no car screen.
            assertFalse(app.getDatabasePath("serviceMode.db").exists())
            assertEquals(0, app.prefManager.dbVersion)
            assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is DashCarInfoFragment })
        } finally {
            System.setProperty("sdprog.server", server)
        }
    }
}
