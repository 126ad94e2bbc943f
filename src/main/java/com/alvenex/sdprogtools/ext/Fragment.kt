/*
 * Fragment helpers for launching external intents, hiding the keyboard, casting, and showing
 * styled Snackbars. The URL, mail and keyboard helpers go through the host activity, so without an
 * attached activity they start nothing. The Snackbar helpers default to the fragment's root view
 * and return early when it is null.
 */
package com.alvenex.sdprogtools.ext

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

fun Fragment.logE(message: String ) {
}

/**
 * Returns false only when building or starting the intent throws, such as when no app handles the
 * link; with no attached activity nothing starts, yet it returns true.
 */
fun Fragment.openUrl (link: String ) : Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity?.startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}

fun Fragment.mailTo(email: String, title: String = ""){
    activity?.mailTo(email, title)
}

fun Fragment.makeACall(number: String){
    startActivity(Intent(Intent.ACTION_DIAL).apply{
        data = Uri.parse("tel: $number")
    })
}

fun Fragment.closeKeyboard() {
    val imm = activity?.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as? InputMethodManager
    val view = activity?.currentFocus
    if (view != null && imm != null) {
        // Uses the focused view's window token, so with no focused view the keyboard stays open.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Reified T makes the cast check real at runtime; a fragment that is not a T gives null.
 */
inline fun <reified T> Fragment.asType(): T? {
    return this as? T
}

/**
 * Returns the shown Snackbar so callers can dismiss it later, or null when there is no root view.
 */
fun Fragment.showSnackBarWithAction(
    rootView: View? = view,
    message: String,
    action: String,
    still: Boolean = false,
    color: Int = Color.WHITE,
    onClick: () -> Unit = {},
): Snackbar? {
    if (rootView == null) {
        return null
    }
    return Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).apply {
        setTextColor(Color.WHITE)
        setAction(action) { onClick() }
        // With still set, the bar stays until it is dismissed rather than timing out.
        if (still) {
            duration = Snackbar.LENGTH_INDEFINITE
        }
        // White doubles as the "no tint" value, so an explicit white background is never applied.
        if (color != Color.WHITE) {
            setBackgroundTint(color)
        }
        show()
    }
}

fun Fragment.showSnackBar(
    message: String,
    rootView: View? = view,
    color: Int? = null,
    anchorView: View? = null
) {
    if (rootView == null) {
        return
    }

    Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).apply {
        // Anchoring lifts the bar above anchorView, and the fade animation is used only in that
        // case.
        anchorView?.let {
            setAnchorView(it)
            animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
        }
        // Without a color, the background falls back to green.
        if (color != null) {
            setBackgroundTint(color)
        } else {
            setBackgroundTint(Color.GREEN)
        }
        setTextColor(Color.WHITE)
        show()
    }
}

fun Fragment.showErrorSnackBar(
    message: String,
    rootView: View? = view,
    anchorView: View? = null
) {
    if (rootView == null) {
        return
    }

    Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).apply {
        anchorView?.let {
            setAnchorView(it)
            // The error variant slides when anchored, unlike the fade in showSnackBar.
            animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
        }
        setBackgroundTint(Color.RED)
        setTextColor(Color.WHITE)
        show()
    }
}
