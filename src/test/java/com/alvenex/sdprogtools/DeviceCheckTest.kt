/*
 * Robolectric tests of the device check. Stub BLE devices are switched on with a name, MAC
 * address, serial number and firmware version, found from the OBD and Dash buttons, and the
 * resulting dialog text is compared. The tests also cover the messages for no device, an
 * unreachable server and a failed connection, and checkVersion itself.
 */
package com.alvenex.sdprogtools

import android.os.Looper
import android.view.View
import com.alvenex.sdprogtools.manager.checkVersion
import com.alvenex.sdprogtools.stubs.BleDevice
import com.alvenex.sdprogtools.stubs.DeviceGatt
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGatt::class])
class DeviceCheckTest {
    private val obd = BleDevice("SDPROG_OBD", "00:11:22:33:44:01", "OBD-0042", "1.0.9")

    @Before
    fun grantBluetooth() = grantBluetoothPermissions()

    /**
     * Clicks the button and runs the main looper until a dialog shows a non-empty message, then
     * returns that message.
     */
    private fun checkFromButton(button: View): String {
        button.performClick()
        idleUntil { latestDialog()?.message().orEmpty().isNotEmpty() }
        return latestDialog()!!.message()
    }

    @Test
    fun obdButtonShowsTheDeviceAndTheServersNewerVersion() {
        obd.switchOn()
        val activity = launchApp()
        val message = checkFromButton(activity.findViewById(R.id.buttonOBD))
        // The message holds the name, serial and firmware from the device, then the server's
        // version; 1.0.10 beats 1.0.9 because the parts compare as numbers.
        assertEquals(
            "SDPROG_OBD\n${activity.getString(R.string.device_serial)}: OBD-0042\n" +
                "${activity.getString(R.string.device_version)}: 1.0.9\n\n" +
                "${activity.getString(R.string.new_version_available)}: 1.0.10",
            message
        )
    }

    @Test
    fun versionsCompareNumberByNumber() {
        // "1.0.10" against "1.0.9" is decided at the third part (10 > 9), and "1.1" against
        // "1.0.10" at the second. An empty string parses as [0] and loses to "1.0.9".
        assertTrue(checkVersion("1.0.10", "1.0.9"))
        assertFalse(checkVersion("1.0.10", "1.0.10"))
        assertFalse(checkVersion("1.0.8", "1.0.10"))
        assertTrue(checkVersion("1.1", "1.0.10"))
        assertFalse(checkVersion("", "1.0.9"))
    }

    @Test
    fun sameVersionOnTheServerSaysNoNewVersion() {
        BleDevice("SDPROG_OBD", "00:11:22:33:44:02", "OBD-0043", "1.0.10").switchOn()
        val activity = launchApp()
        assertTrue(checkFromButton(activity.findViewById(R.id.buttonOBD)).endsWith(activity.getString(R.string.no_new_version)))
    }

    @Test
    fun noDeviceAroundSaysNoDevices() {
        // Bluetooth is on, but no stub is switched on, so the scan never matches.
        shadowOf(BleDevice.adapter()).setEnabled(true)
        val activity = launchApp()
        activity.findViewById<View>(R.id.buttonOBD).performClick()
        // Eleven seconds passes the 10-second SCAN_PERIOD, so the timeout stops the scan and
        // reports that no device was found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(activity.getString(R.string.no_devices), latestDialog()!!.message())
    }

    @Test
    fun serverDownSaysNoNet() {
        obd.switchOn()
        val server = System.getProperty("sdprog.server")
        // The server property points at a local address for this test and is restored in finally.
        System.setProperty("sdprog.server", "http://127.0.0.1:9")
        try {
            val activity = launchApp()
            assertEquals(activity.getString(R.string.no_net), checkFromButton(activity.findViewById(R.id.buttonOBD)))
        } finally {
            System.setProperty("sdprog.server", server)
        }
    }

    @Test
    fun failedConnectionSaysConnectionError() {
        obd.failConnection = true
        obd.switchOn()
        val activity = launchApp()
        assertEquals(activity.getString(R.string.connection_error), checkFromButton(activity.findViewById(R.id.buttonOBD)))
    }

    @Test
    fun dashUpdateChecksTheDashboardNotTheObdModule() {
        obd.switchOn()
        // Both devices advertise, so the scan for DASH must pass over SDPROG_OBD. The message
        // starts with the dashboard's name and ends with the server's newer 2.1.0.
        BleDevice("SDPROG_DASH", "00:11:22:33:44:03", "DASH-7", "2.0.5").switchOn()
        val activity = launchApp()
        activity.findViewById<View>(R.id.buttonDash).performClick()
        idle()
        val message = checkFromButton(latestDialog()!!.findViewById(R.id.buttonUpdate))
        assertTrue(message, message.startsWith("SDPROG_DASH\n"))
        assertTrue(message, message.endsWith("2.1.0"))
    }
}
