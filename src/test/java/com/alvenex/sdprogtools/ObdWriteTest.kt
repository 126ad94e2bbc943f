/*
 * Robolectric tests of the OBD screen reached from the dash options. A stub dashboard records each
 * write as one string, and each button's writes are compared with the expected AT commands. The
 * tests also check that lowering the window count clears the hidden parameters, and that Back
 * returns through the screens.
 */
package com.alvenex.sdprogtools

import android.view.View
import androidx.fragment.app.Fragment
import com.alvenex.sdprogtools.databinding.FragmentDashObdBinding
import com.alvenex.sdprogtools.fragment.DashOBDFragment
import com.alvenex.sdprogtools.fragment.DashOptionsFragment
import com.alvenex.sdprogtools.fragment.MainFragment
import com.alvenex.sdprogtools.stubs.BleDevice
import com.alvenex.sdprogtools.stubs.DeviceGatt
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGatt::class])
class ObdWriteTest {
    private val dash = BleDevice("SDPROG_DASH", "00:11:22:33:44:03", "DASH-7", "2.1.0")

    @Before
    fun grantBluetooth() = grantBluetoothPermissions()

    /** Dash options -> OBD. */
    private fun obdScreen(): Pair<MainActivity, FragmentDashObdBinding> {
        val activity = openDashOptions()
        activity.top<DashOptionsFragment>().requireView().findViewById<View>(R.id.buttonOBD).performClick()
        idle()
        return activity to FragmentDashObdBinding.bind(activity.top<DashOBDFragment>().requireView())
    }

    private inline fun <reified F : Fragment> MainActivity.top(): F = supportFragmentManager.fragments.last() as F

    /**
     * Clears earlier writes, presses the button, waits for the writing_parameters_ok dialog and
     * dismisses it. Each queued command arrives as one write, so the list mirrors the commands in
     * sending order.
     */
    private fun MainActivity.press(button: View): List<String> {
        dash.received.clear()
        button.performClick()
        idleUntil { latestDialog()?.message() == getString(R.string.writing_parameters_ok) }
        latestDialog()!!.dismiss()
        return dash.received.map { String(it) }
    }

    @Test
    fun writeSendsTheChosenParametersWindowThreeAndSounds() {
        dash.switchOn()
        val (activity, screen) = obdScreen()
        pick(screen.editTextCount, "4")
        pick(screen.cardParam1.editText, activity.getString(R.string.obd_rpm))
        pick(screen.cardParam3.editText, activity.getString(R.string.obd_coolant))
        pick(screen.cardParam4.editText, activity.getString(R.string.obd_speed))
        pick(screen.cardParam5.editText, activity.getString(R.string.obd_boost))
        pick(screen.cardParam8.editText, activity.getString(R.string.param_2_title))
        screen.cardParam2.editText.setText("95")
        screen.cardParam9.editText.setText("4000")
        // The count 4 comes first, then one entry per chosen window parameter, then the choice
        // from parameter 8 and the values typed into parameters 2 and 9.
        assertEquals(
            listOf("ATW4>", "ATO101>", "ATO200>", "ATO302>", "ATO404>", "ATME2>", "ATBO95>", "ATBR4000>"),
            activity.press(screen.buttonWrite)
        )
    }

    @Test
    fun windowsHiddenByALowerCountAreClearedOnScreenAsInTheWrite() {
        dash.switchOn()
        val (activity, screen) = obdScreen()
        pick(screen.cardParam4.editText, activity.getString(R.string.obd_speed))
        // Dropping the count to 2 clears window four's speed choice; raising it to 6 shows the
        // window again as "-", and the write then carries only the count and ATME1.
        pick(screen.editTextCount, "2")
        pick(screen.editTextCount, "6")
        assertEquals("-", screen.cardParam4.editText.text.toString())
        assertEquals(listOf("ATW6>", "ATME1>"), activity.press(screen.buttonWrite))
    }

    @Test
    fun resetAndServiceWindowSendTheirCommand() {
        dash.switchOn()
        val (activity, screen) = obdScreen()
        assertEquals(listOf("ATR>"), activity.press(screen.buttonFactoryReset))
        assertEquals(listOf("ATWI0>"), activity.press(screen.buttonOnWindow))
        assertEquals(listOf("ATWI1>"), activity.press(screen.buttonOffWindow))
    }

    /**
     * No device is switched on, because going back needs no Bluetooth.
     */
    @Test
    fun backReturnsToDashOptionsThenToTheMainScreen() {
        val (activity, screen) = obdScreen()
        screen.buttonBack.performClick()
        idle()
        val options = activity.top<DashOptionsFragment>()
        options.requireView().findViewById<View>(R.id.buttonBack).performClick()
        idle()
        // The cast in top fails unless MainFragment is now on top, which is the check.
        activity.top<MainFragment>()
    }
}
