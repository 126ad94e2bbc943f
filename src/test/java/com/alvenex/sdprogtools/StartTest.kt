/*
 * Launches the app as Android would and checks that the main screen's four buttons and language
 * image are shown. It then waits for the decrypt key to arrive and match the served key file.
 * Finally it renders the whole window into target/main-screen.png.
 */
package com.alvenex.sdprogtools

import android.graphics.Bitmap
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherIntentShowsMainScreenAndKeyArrivesFromServer() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = launchApp()

        for (id in listOf(R.id.buttonOBD, R.id.buttonDash, R.id.buttonBuy, R.id.buttonWhatsNew, R.id.imageViewLanguage)) {
            assertTrue(activity.findViewById<View>(id).isShown)
        }
        // Resolved against user.dir, this is the key file the server hands out.
        val key = File(System.getProperty("user.dir"), "stubs/server/data/key").readText().trim()
        idleUntil { app.prefManager.getString("decryptKey") != null }
        assertEquals(key, app.prefManager.getString("decryptKey"))

        launched.windowFocusChanged(true) // as Android gives the shown window focus, so that controls draw in their focused state
        idle()
        val root = activity.window.decorView
        // The bitmap takes the laid-out window's size, and NATIVE graphics mode makes draw produce
        // real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
