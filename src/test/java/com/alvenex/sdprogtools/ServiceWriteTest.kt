/*
 * Drives the dashboard service screen under Robolectric. Each test downloads the database and key
 * through the car screen, chooses a car and engine, fills the parameter windows and presses Write,
 * while a BleDevice records what is written to it. The assertions then read those writes back:
 * received turns them into text, decrypt undoes the key's XOR on encrypted commands, and plain
 * rebuilds the fixed-width record they should carry. DeviceGatt must be installed as a shadow for
 * anything to be recorded.
 */
package com.alvenex.sdprogtools

import android.os.Looper
import com.alvenex.sdprogtools.databinding.FragmentDashServiceBinding
import com.alvenex.sdprogtools.fragment.DashServiceFragment
import com.alvenex.sdprogtools.stubs.BleDevice
import com.alvenex.sdprogtools.stubs.DeviceGatt
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGatt::class])
class ServiceWriteTest {
    private val dash = BleDevice("SDPROG_DASH", "00:11:22:33:44:03", "DASH-7", "2.1.0")
    /**
     * The file is read relative to the working directory and trimmed, so a trailing newline never
     * enters the XOR. decrypt only yields readable text if this value equals the key the app
     * stored.
     */
    private val key = File("stubs/server/data/key").readText().trim()

    @Before
    fun grantBluetooth() = grantBluetoothPermissions()

    /** The service screen for a car's engine, with the server's key in place. */
    private fun serviceScreen(maker: String, model: String, year: String, engine: String): Pair<MainActivity, FragmentDashServiceBinding> {
        val activity = openCarScreen()
        // The write encrypts with the downloaded key, so the car is only chosen once that
        // preference is set.
        idleUntil { (activity.application as App).prefManager.getString("decryptKey") != null }
        choose(activity, R.string.car_mode, maker, model, year, engine)
        activity.carInfo().buttonNext.performClick()
        idle()
        // single() fails the test unless exactly one DashServiceFragment is attached after Next.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DashServiceFragment>().single()
        return activity to FragmentDashServiceBinding.bind(fragment.requireView())
    }

    /**
     * ISO-8859-1 maps each byte to exactly one char, so every command's length and each of its
     * bytes, 0xFF included, survive the conversion.
     */
    private fun received() = dash.received.map { String(it, Charsets.ISO_8859_1) }

    /** An encrypted ATSS command as the device reads it: the XOR with the key undone, '>' restored. */
    private fun decrypt(command: ByteArray): String {
        // Drops the four-byte command prefix and the two closing bytes (the window letter and
        // '>'), then turns each 0xFF back into '>'.
        val body = command.copyOfRange(4, command.size - 2).map { if (it == 0xFF.toByte()) '>'.code.toByte() else it }
        // Byte i is XORed with key character i mod key length, so with a 16-character key, byte 16
        // reuses key[0].
        return String(body.mapIndexed { i, b -> (b.toInt() xor key[i % key.length].code).toByte() }.toByteArray())
    }

    /**
     * Every field is right-aligned to a fixed width. With a two-character position and one-digit
     * systemComm and length, the record is 14+1+2+1+9+8+3×11+2×10+2+1+24 = 115 characters long.
     * Only the first five numbers are used.
     */
    private fun plain(command: String, systemComm: Int, position: String, length: Int, unit: String, header: String,
                      numbers: List<String>, function: String, name: String) =
        command.padStart(14) + systemComm + position + length + unit.padStart(9) + header.padStart(8) +
            numbers.take(3).joinToString("") { it.padStart(11) } + numbers[3].padStart(10) + numbers[4].padStart(10) +
            function.padStart(2) + "0" + name.padStart(24)

    @Test
    fun writeSendsTheWindowsCodesAndSoundToTheDashboard() {
        dash.switchOn()
        val (activity, screen) = serviceScreen("Volkswagen", "Golf VII", "2015", "2.0 TDI")
        pick(screen.editTextCount, "2")
        pick(screen.cardParam1.editText, "Soot load")
        pick(screen.cardParam3.editText, "DPF temperature")
        screen.cardParam2.editText.setText("3")
        screen.buttonWrite.performClick()
        idleUntil { latestDialog()?.message() == activity.getString(R.string.writing_parameters_ok) }

        val commands = received()
        // The window count comes first and the value 3 typed into cardParam2 comes last, with one
        // encrypted code per window between them.
        assertEquals(listOf("ATW2>", "ATBS3>"), listOf(commands.first(), commands.last()))
        assertEquals(4, commands.size)
        // Each encrypted code ends in its window's letter: A for the first code sent and B for the
        // second.
        assertEquals("A>", commands[1].takeLast(2))
        assertEquals("B>", commands[2].takeLast(2))
        assertEquals(plain("221066", 1, "04", 2, "g", "7E0", listOf("1.0", "100.0", "0.0", "0", "100"), "1", "Soot"),
            decrypt(dash.received[1]))
        // DPF temperature, picked in cardParam3, is the second code sent.
        assertEquals(plain("22103E", 1, "04", 2, " C", "7E0", listOf("1.0", "10.0", "-273.1", "0", "900"), "2", "DPF temp"),
            decrypt(dash.received[2]))
    }

    @Test
    fun bmwGroupAddsTheSbAndScCommands() {
        dash.switchOn()
        val (activity, screen) = serviceScreen("BMW", "320d F30", "2022", "B47D20")
        pick(screen.cardParam1.editText, "Soot load")
        screen.buttonWrite.performClick()
        idleUntil { latestDialog()?.message() == activity.getString(R.string.writing_parameters_ok) }
        val commands = received()
        // No count was picked in this test, yet six windows are announced.
        assertEquals("ATW6>", commands[0])
        assertEquals(plain("31010F0B", 6, "05", 2, "g", "6F1", listOf("1.0", "1000.0", "0.0", "0", "100"), "1", "Soot"),
            decrypt(dash.received[1]))
        // After the single code, the list ends with exactly these two commands, so no ATBS is sent
        // here.
        assertEquals(listOf("ATSB1222DA8D00000000;22DA8E00000000>", "ATSC" + "R".padStart(14) + ">"), commands.drop(2))
    }

    @Test
    fun withoutKeyTheCodesGoPlain() {
        dash.switchOn()
        val (activity, screen) = serviceScreen("Volkswagen", "Golf VII", "2015", "2.0 TDI")
        // Chosen by position, the picker's second entry, rather than by label.
        val codeName = pickerItems(screen.cardParam1.editText)[1]
        pick(screen.cardParam1.editText, codeName)
        (activity.application as App).prefManager.setString("decryptKey", "")
        screen.buttonWrite.performClick()
        idleUntil { latestDialog()?.message() == activity.getString(R.string.writing_parameters_ok) }
        // Unencrypted, the command keeps its ATSS prefix followed by the plain record, with no
        // window letter or '>' after it.
        assertEquals("ATSS" + plain("221066", 1, "04", 2, "g", "7E0", listOf("1.0", "100.0", "0.0", "0", "100"), "1",
            "Soot"), received()[1])
    }

    @Test
    fun windowsHiddenByALowerCountAreClearedOnScreen() {
        // No dashboard is switched on, since only the screen's own state is checked.
        val (_, screen) = serviceScreen("Volkswagen", "Golf VII", "2015", "2.0 TDI")
        pick(screen.cardParam4.editText, "Soot load")
        pick(screen.editTextCount, "2")
        // Lowering the count to 2 cleared window 4, so raising it again shows the picker's first
        // entry rather than Soot load.
        pick(screen.editTextCount, "6")
        assertEquals(pickerItems(screen.cardParam4.editText)[0], screen.cardParam4.editText.text.toString())
    }

    @Test
    fun codeWithoutANameInTheAppsLanguageIsStillListed() {
        // the served database has no name at all for the BMW driver's ASH code
        val (_, screen) = serviceScreen("BMW", "320d F30", "2022", "B47D20")
        // The count of four includes the code that has no name.
        assertEquals(4, pickerItems(screen.cardParam1.editText).size)
    }

    @Test
    fun noDashboardIsAWritingError() {
        // Without switchOn nothing advertises, so Write can only end in the error dialog.
        val (activity, screen) = serviceScreen("Volkswagen", "Golf VII", "2015", "2.0 TDI")
        // Bluetooth is enabled by hand because switchOn, which would do it, is not called.
        shadowOf(BleDevice.adapter()).setEnabled(true)
        screen.buttonWrite.performClick()
        // Advances the main looper's clock by 11 seconds, so tasks delayed up to then run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(activity.getString(R.string.writing_parameters_error), latestDialog()!!.message())
    }
}
