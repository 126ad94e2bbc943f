/*
 * Robolectric tests of the car selection screen. They pick type, maker, model, year and engine
 * through the screen's pickers, then check what Next does, which makers each vehicle type lists,
 * and how a model's year list ends. Bluetooth permissions are granted before each test.
 */
package com.alvenex.sdprogtools

import android.content.Intent
import com.alvenex.sdprogtools.fragment.DashServiceFragment
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarSelectionTest {

    @Before
    fun grantBluetooth() = grantBluetoothPermissions()

    @Test
    fun chosenEngineOpensTheServiceScreenWithItsDriver() {
        val activity = openCarScreen()
        choose(activity, R.string.car_mode, "Volkswagen", "Golf VII", "2015", "2.0 TDI")
        activity.carInfo().buttonNext.performClick()
        idle()
        val service = activity.supportFragmentManager.fragments.filterIsInstance<DashServiceFragment>().single()
        // Next passes the chosen engine's driver and maker group to DashServiceFragment as
        // arguments.
        assertEquals("VAG_EDC17", service.requireArguments().getString("driver_engine"))
        assertEquals("VAG", service.requireArguments().getString("makerGroup"))
    }

    @Test
    fun engineWithoutCodesOffersAnEmailWithTheChoices() {
        val activity = openCarScreen()
        choose(activity, R.string.car_mode, "BMW", "320d F30", "2022", "N47D20")
        activity.carInfo().buttonNext.performClick()
        // An engine without codes leads to the no_engine_found dialog; answering it starts a
        // SENDTO mail.
        answerDialog(R.string.no_engine_found)
        idle()
        val mail = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The body is a header line, a blank line, and then each chosen value on its own line, in
        // picking order.
        assertEquals("No engine found\n\nBMW\n320d F30\n2022\nN47D20\n", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun bikeAndCarMakersComeFromTheirTables() {
        val activity = openCarScreen()
        val screen = activity.carInfo()
        pick(screen.cardType.editText, activity.getString(R.string.bike_mode))
        // Each maker list starts with "-"; the bike list differs from the car list, so the makers
        // follow the chosen type.
        assertEquals(listOf("-", "Ducati"), pickerItems(screen.cardMaker.editText))
        pick(screen.cardType.editText, activity.getString(R.string.car_mode))
        assertEquals(listOf("-", "Volkswagen", "BMW"), pickerItems(screen.cardMaker.editText))
    }

    @Test
    fun modelWithoutLastYearRunsToThisYear() {
        val activity = openCarScreen()
        val screen = activity.carInfo()
        pick(screen.cardType.editText, activity.getString(R.string.car_mode))
        pick(screen.cardMaker.editText, "BMW")
        pick(screen.cardModel.editText, "320d F30")
        val years = pickerItems(screen.cardYear.editText)
        assertEquals("2021", years[1])
        // With no last year for the model, the list ends at the current calendar year.
        assertTrue(years.last() == Calendar.getInstance().get(Calendar.YEAR).toString())
    }
}
