/*
 * Robolectric tests of the main screen. Choosing a language recreates the activity with that
 * language's strings and flag, and the Buy and What's New buttons start view intents for their
 * links.
 */
package com.alvenex.sdprogtools

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun choosingPolishRecreatesTheScreenInPolish() {
        val activity = launchApp()
        activity.findViewById<ImageView>(R.id.imageViewLanguage).performClick()
        idle()
        val dialog = latestDialog() as AlertDialog
        // The first entry in the language list is Polish.
        dialog.listView.performItemClick(null, 0, 0)
        idle()

        // Recreation gives a new activity, so later checks read the resumed one.
        val recreated = resumedActivity()
        assertEquals("pl", App.language)
        assertEquals("Kup", recreated.findViewById<TextView>(R.id.buttonBuy).text.toString())
        val flag = recreated.findViewById<ImageView>(R.id.imageViewLanguage)
        // The flag image must come from the pl drawable.
        assertEquals(R.drawable.pl, shadowOf(flag.drawable).createdFromResId)
    }

    @Test
    fun buyAndWhatsNewOpenTheirLinks() {
        val activity = launchApp()
        activity.findViewById<TextView>(R.id.buttonBuy).performClick()
        val buy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, buy.action)
        assertEquals(Uri.parse(activity.getString(R.string.buy_link)), buy.data)
        activity.findViewById<TextView>(R.id.buttonWhatsNew).performClick()
        assertEquals(Uri.parse(activity.getString(R.string.whats_new_link)), shadowOf(activity).nextStartedActivity.data)
    }
}
