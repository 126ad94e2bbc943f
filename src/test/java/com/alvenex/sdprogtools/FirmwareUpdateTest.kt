/*
 * Robolectric tests of the firmware update. After Update is pressed in the OBD info dialog, the
 * app downloads the file from the stub server and BleConnectionManager writes it to a stub device
 * chunk by chunk. The tests check the bytes received, the progress text, the download error for a
 * file the server lacks, cancelling mid-transfer, and a refused write.
 */
package com.alvenex.sdprogtools

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alvenex.sdprogtools.manager.BleConnectionManager
import com.alvenex.sdprogtools.stubs.BleDevice
import com.alvenex.sdprogtools.stubs.DeviceGatt
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGatt::class])
class FirmwareUpdateTest {
    private val obd = BleDevice("SDPROG_OBD", "00:11:22:33:44:01", "OBD-0042", "1.0.9")
    /**
     * The file the stub server holds under the path that getFirmwareLink builds for SDPROG_OBD and
     * 1.0.10.
     */
    private val served = File("stubs/server/data/firmware/SDPROG_OBD/1.0.10.bin").readBytes()

    @Before
    fun grantBluetooth() = grantBluetoothPermissions()

    /** From the OBD button to the info dialog's Update. */
    private fun pressUpdate(): MainActivity {
        val activity = launchApp()
        activity.findViewById<View>(R.id.buttonOBD).performClick()
        idleUntil { latestDialog()?.message().orEmpty().isNotEmpty() }
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return activity
    }

    private fun updateDialogTexts() = ShadowDialog.getShownDialogs()
        .mapNotNull { it.findViewById<TextView>(R.id.textViewLoading)?.text?.toString() }

    @Test
    fun updateSendsTheServedFirmwareToTheDevice() {
        obd.switchOn()
        val activity = pressUpdate()
        idleUntil { activity.snackbar() != null }
        assertEquals(activity.getString(R.string.updating_ok), activity.snackbar())
        // Joined in arrival order, the chunks must equal the served file byte for byte.
        assertArrayEquals(served, obd.received.reduce { all, chunk -> all + chunk })
        // The last chunk gives (total - 0) * 100 / total = 100, so the dialog must have shown
        // 100%.
        assertTrue(updateDialogTexts().contains("${activity.getString(R.string.updating_title)}: 100%"))
    }

    @Test
    fun missingFileOnTheServerIsADownloadErrorAndNoUpdate() {
        // the server lists 1.1.0 for this module but has no such file
        val obd2 = BleDevice("SDPROG_OBD2", "00:11:22:33:44:05", "OBD-0044", "1.0.9")
        obd2.switchOn()
        val activity = pressUpdate()
        val shown = mutableListOf<View>()
        // Records each view added to the content view, so a second error snackbar would be
        // counted.
        activity.findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(
            object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) { shown += child }
                override fun onChildViewRemoved(parent: View, child: View) {}
            })
        idleUntil { activity.snackbar() != null }
        // Waits and idles again so that any late second report is shown before the count is
        // checked.
        Thread.sleep(200)
        idle()
        assertEquals(activity.getString(R.string.download_error), activity.snackbar())
        assertEquals("one snackbar", 1, shown.size)
        assertTrue(obd2.received.isEmpty())
    }

    @Test
    fun cancelDuringSendingStopsTheUpdate() {
        obd.switchOn()
        val activity = pressUpdate()
        val looper = shadowOf(Looper.getMainLooper())
        val updating = activity.getString(R.string.updating_title)
        fun updateDialog() = ShadowDialog.getShownDialogs().lastOrNull {
            it.isShowing && it.findViewById<TextView>(R.id.textViewLoading)?.text?.startsWith(updating) == true
        }
        // Steps the main looper one task at a time and sleeps while it is idle so background work
        // can post. Cancel is then pressed as soon as the update dialog shows, while chunks still
        // remain.
        while (updateDialog() == null) if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        updateDialog()!!.findViewById<View>(R.id.buttonCancel).performClick()
        idle()
        // Fewer chunks arrived than the file holds whole CHUNK_SIZE pieces, so sending stopped
        // early.
        assertTrue(obd.received.size < served.size / BleConnectionManager.CHUNK_SIZE)
        // A cancel reports neither success nor error.
        assertEquals(null, activity.snackbar())
    }

    @Test
    fun refusedWriteIsAnUpdateError() {
        // The stub refuses writes; sender or onCharacteristicWrite turns that into fail() and an
        // update error.
        obd.failWrites = true
        obd.switchOn()
        val activity = pressUpdate()
        idleUntil { activity.snackbar() != null }
        assertEquals(activity.getString(R.string.updating_error), activity.snackbar())
    }
}
