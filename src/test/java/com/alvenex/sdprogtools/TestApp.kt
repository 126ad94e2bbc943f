package com.alvenex.sdprogtools

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app as Android starts it: the application, then the launcher activity from the manifest's intent. */
fun launchApp(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<MainActivity>
    val activity = Robolectric.buildActivity(launcher, intent).setup().get()
    idle()
    return activity
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until [condition] holds, for work that other threads finish (network, files). */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        Thread.sleep(20)
    }
}

fun resumedActivity(): Activity =
    ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

fun Dialog.message(): String = findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
