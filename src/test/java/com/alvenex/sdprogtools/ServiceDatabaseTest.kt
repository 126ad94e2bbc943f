package com.alvenex.sdprogtools

import android.Manifest
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alvenex.sdprogtools.fragment.DashCarInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceDatabaseTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun grantBluetooth() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    }

    /** Main screen -> Dash -> Config -> Service. */
    private fun pressService(dbVersion: Int): MainActivity {
        val activity = launchApp()
        app.prefManager.dbVersion = dbVersion
        activity.findViewById<View>(R.id.buttonDash).performClick()
        idle()
        latestDialog()!!.findViewById<View>(R.id.buttonConfig).performClick()
        idle()
        activity.findViewById<View>(R.id.buttonService).performClick()
        return activity
    }

    private fun MainActivity.carScreen() = supportFragmentManager.fragments.any { it is DashCarInfoFragment }

    private fun answerDialog(message: Int) {
        idleUntil { latestDialog()?.isShowing == true && latestDialog()!!.message() == app.getString(message) }
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun installedMakers(): Int =
        SQLiteDatabase.openDatabase(app.getDatabasePath("serviceMode.db").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery("SELECT count(*) FROM car_makers", null).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun firstDownloadInstallsTheNewestDatabaseAndOpensTheCarScreen() {
        val activity = pressService(dbVersion = 0)
        answerDialog(R.string.no_db_file)
        idleUntil { activity.carScreen() }
        assertEquals(2, app.prefManager.dbVersion)
        assertEquals(2, installedMakers())
    }

    @Test
    fun newerVersionIsOfferedAndTaken() {
        val activity = pressService(dbVersion = 1)
        answerDialog(R.string.new_db_version)
        idleUntil { activity.carScreen() }
        assertEquals(2, app.prefManager.dbVersion)
    }

    @Test
    fun noNewerVersionOpensTheCarScreenDirectly() {
        val activity = pressService(dbVersion = 2)
        idleUntil { activity.carScreen() }
        assertFalse(latestDialog()?.isShowing == true && latestDialog()!!.message() == app.getString(R.string.new_db_version))
    }

    @Test
    fun serverDownIsADownloadErrorAndNothingInstalled() {
        val server = System.getProperty("sdprog.server")
        System.setProperty("sdprog.server", "http://127.0.0.1:9")
        try {
            val activity = pressService(dbVersion = 0)
            answerDialog(R.string.no_db_file)
            val snackbar = { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
            idleUntil { snackbar() != null }
            assertEquals(app.getString(R.string.download_error), snackbar()!!.text.toString())
            assertFalse(app.getDatabasePath("serviceMode.db").exists())
            assertEquals(0, app.prefManager.dbVersion)
            assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is DashCarInfoFragment })
        } finally {
            System.setProperty("sdprog.server", server)
        }
    }
}
