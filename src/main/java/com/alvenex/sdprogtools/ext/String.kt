/*
 * String helpers, chiefly htmlToSpannable, which normalises loosely formed HTML, parses it, and
 * keeps both its explicit links and auto-detected web and email links.
 */
package com.alvenex.sdprogtools.ext

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import androidx.core.text.HtmlCompat

fun String?.log(tag: String = "LOG"): String? = this

fun String.isEmailValid(): Boolean{
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

// ==========
// Formatter
// ==========

fun String?.htmlToSpannable(): SpannableString? {
    this ?: return null

    val input = this.trim()
    if (TextUtils.isEmpty(input)) {
        return SpannableString(input)
    }
    // A single paragraph loses its <p> wrapper
    val parts = input.split("<p>".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    var html = input
    // For example, "<p>Hi</p>" splits into "" and "Hi</p>", size 2, so both tags are stripped; two
    // paragraphs give size 3 and keep their tags.
    if (parts.size - 1 == 1) html = html.replace("<p>", "").replace("</p>", "")

    var trim = html

    // Turns style="color:X;" font tags into the color attribute that fromHtml understands.
    trim = trim.replace("<font style=\"color:", "<font color=\"")
    trim = trim.replace(";\">", "\">")
    // Newlines become <br> because HTML parsing would otherwise collapse them into spaces.
    trim = trim.replace("\n", "<br>")

    trim = trim.trim { it <= ' ' }

    val htm = HtmlCompat.fromHtml(trim, HtmlCompat.FROM_HTML_MODE_LEGACY)

    // Link spans are captured before Linkify runs, since Linkify can drop existing URLSpans, and
    // they are reapplied afterwards at their parsed offsets.
    val spans = htm.getSpans(0, htm.length, URLSpan::class.java)
    val ss = SpannableString(htm.trim())

    Linkify.addLinks(ss, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)

    try {
        for (span in spans) {
            val start: Int = htm.getSpanStart(span)
            val end: Int = htm.getSpanEnd(span)
            ss.setSpan(span, start, end, 0)
        }
    } catch (ex: Exception) {
    }

    return ss
}
