package com.alvenex.sdprogtools

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.alvenex.sdprogtools.databinding.FragmentDashCarInfoBinding
import com.alvenex.sdprogtools.fragment.DashCarInfoFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The launched activity's controller, for tests that send the app to the background and back. */
lateinit var launched: ActivityController<MainActivity>

/** The app as Android starts it: the application, then the launcher activity from the manifest's intent. */
fun launchApp(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // Taken from the manifest, so the test fails if no launcher activity is declared.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<MainActivity>
    // setup() runs the activity through create, start, resume and visible.
    launched = Robolectric.buildActivity(launcher, intent).setup()
    val activity = launched.get()
    idle()
    return activity
}

/**
 * Runs the main-looper tasks due now without moving the clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [condition] holds, for work that other threads finish (network, files). */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        // Fails once the deadline passes; the sleep lets other threads make progress between
        // checks.
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        Thread.sleep(20)
    }
}

fun resumedActivity(): Activity =
    ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

/**
 * Empty when the dialog has no message view, so comparisons fail instead of throwing.
 */
fun Dialog.message(): String = findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""

fun grantBluetoothPermissions() = shadowOf(RuntimeEnvironment.getApplication())
    .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

/** Main screen -> Dash -> Config: the Dash options screen. */
fun openDashOptions(): MainActivity {
    val activity = launchApp()
    activity.findViewById<View>(R.id.buttonDash).performClick()
    idle()
    latestDialog()!!.findViewById<View>(R.id.buttonConfig).performClick()
    idle()
    return activity
}

/** Dash options -> Service, with [dbVersion] as the installed database's version. */
fun pressService(dbVersion: Int): MainActivity {
    val activity = openDashOptions()
    (activity.application as App).prefManager.dbVersion = dbVersion
    activity.findViewById<View>(R.id.buttonService).performClick()
    return activity
}

fun Activity.snackbar(): String? =
    window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

fun MainActivity.carScreen() = supportFragmentManager.fragments.any { it is DashCarInfoFragment }

/** Waits for the dialog that says [message] and presses its positive button. */
fun answerDialog(message: Int) {
    val text = RuntimeEnvironment.getApplication().getString(message)
    // isShowing keeps a dismissed dialog with the same message from matching.
    idleUntil { latestDialog()?.isShowing == true && latestDialog()!!.message() == text }
    (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/** The car screen, after the service database's first download from the server stand-in. */
fun openCarScreen(): MainActivity {
    val activity = pressService(dbVersion = 0)
    answerDialog(R.string.no_db_file)
    idleUntil { activity.carScreen() }
    return activity
}

/** Opens a SpinnerSearchEditText's picker and chooses [label]. */
fun pick(spinner: View, label: String) {
    spinner.performClick()
    idle()
    val list = latestDialog()!!.findViewById<ListView>(R.id.listView)
    // first() throws if no entry has the label.
    val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
    list.performItemClick(null, position, 0)
    idle()
}

fun pickerItems(spinner: View): List<String> {
    spinner.performClick()
    idle()
    val dialog = latestDialog()!!
    val list = dialog.findViewById<ListView>(R.id.listView)
    // The picker is closed so the screen is left as it was found.
    return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }.also { dialog.dismiss() }
}

/**
 * first() fails if the car screen is not in the fragment manager.
 */
fun MainActivity.carInfo() =
    FragmentDashCarInfoBinding.bind(supportFragmentManager.fragments.first { it is DashCarInfoFragment }.requireView())

fun choose(activity: MainActivity, type: Int, maker: String, model: String, year: String, engine: String) {
    val screen = activity.carInfo()
    pick(screen.cardType.editText, activity.getString(type))
    pick(screen.cardMaker.editText, maker)
    pick(screen.cardModel.editText, model)
    pick(screen.cardYear.editText, year)
    pick(screen.cardEngine.editText, engine)
}
