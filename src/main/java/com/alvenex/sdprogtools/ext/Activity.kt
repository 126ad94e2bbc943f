package com.alvenex.sdprogtools.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.alvenex.sdprogtools.R

/**
 * Tạo Snackbar full message có nút OK để tắt
 */
fun Activity.showErrorStillSnackBar(
    rootView: View?,
    message: String,
    onClickListener: View.OnClickListener
) {
    // Without a root view there is nowhere to attach the bar, so nothing is shown.
    rootView ?: return
    // LENGTH_INDEFINITE keeps the bar up until the OK action or code dismisses it.
    val errorSnackBar = Snackbar.make(
        rootView, message,
        Snackbar.LENGTH_INDEFINITE
    )
    errorSnackBar.setBackgroundTint(Color.RED)
    errorSnackBar.setTextColor(Color.WHITE)
    errorSnackBar.setAction(
        getString(R.string.btn_ok),
        onClickListener
    )
    errorSnackBar.show()
}

/**
 * Tạo Snackbar từ message có nền đỏ
 */
fun Activity.showErrorSnackBar(
    message: String,
    rootView: View? = findViewById(android.R.id.content),
    anchorView: View? = null,
) {
    // Defaults to the activity's content view; null shows nothing.
    rootView ?: return

    val errorSnackBar = Snackbar.make(
        rootView, message,
        Snackbar.LENGTH_LONG
    )
    errorSnackBar.setBackgroundTint(Color.RED)
    errorSnackBar.setTextColor(Color.WHITE)
    anchorView?.let {
        // The bar sits above this view instead of at the bottom edge.
        errorSnackBar.anchorView = it
    }
    // Allows up to 5 lines so long messages aren't cut at the layout's default.
    errorSnackBar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines =
        5
    errorSnackBar.show()
}

/**
 * Tạo Snackbar từ message có nền xanh
 */
fun Activity.showSnackBar(
    message: String,
    rootView: View? = findViewById(android.R.id.content)
) {
    rootView ?: return

    val snackBar = Snackbar.make(
        rootView, message,
        Snackbar.LENGTH_LONG
    )
    snackBar.setBackgroundTint(Color.GREEN)
    snackBar.setTextColor(Color.WHITE)
    snackBar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines =
        5
    snackBar.show()
}

/**
 * Tạo Snackbar có nút OK hoặc Retry để tắt thông báo
 */
fun Activity.showSnackBarWithAction(
    rootView: View? = findViewById(android.R.id.content),
    message: String,
    action: String,
    still: Boolean = false,
    duration: Int = 0,
    color: Int? = null,
    onClick: () -> Unit
): Snackbar? {
    rootView ?: return null

    // Starts as LENGTH_LONG, which still and duration may override below.
    val snackBar = Snackbar.make(
        rootView, message,
        Snackbar.LENGTH_LONG
    )
    snackBar.setTextColor(Color.WHITE)
    snackBar.setAction(action) {
        onClick()
    }
    if (still) {
        snackBar.duration = Snackbar.LENGTH_INDEFINITE
    }
    // Runs after still, so a positive duration in milliseconds wins over LENGTH_INDEFINITE, while
    // 0 or less keeps the earlier choice.
    if (duration > 0) {
        snackBar.duration = duration
    }
    // Without a color the theme's background stays.
    if (color != null) {
        snackBar.setBackgroundTint(color)
    }
    snackBar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines =
        5
    snackBar.show()
    // Returned so the caller can dismiss it, for example an indefinite one.
    return snackBar
}

/**
 * Đóng bàn phím khi đang sử dụng trong 1 Activity bất kì
 */
fun Activity.closeKeyboard() {
    val imm = getSystemService(
        Activity.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    val view = currentFocus
    // No focused view means no window token, so nothing is hidden.
    if (view != null) {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Inline Inline hàm này để thay thế kiểu giá trị trong hàm sẽ không bị ảnh hưởng
 * bởi tính Vỏ - Lõi (value type của hàm dạng tĩnh, nếu hàm không phải dạng inline
 * thì sẽ bỏng value type này)
 *
 * reified T tức là kiểu giá trị này là dùng đc ở bất kì đâu, bất kì giá trị nào
 * Activity bất kì cũng đc
 *
 * Nhằm thay thế cho việc phải tạo Intent() như dưới
 * val intent = Intent(this, MainActivity::class.java)
 * intent.putExtra("data", "abc")
 * startActivity(intent)
 *
 * Usage:
 *   launchActivity<MainActivity> {
 *      putExtra("data", "abc")
 *   }
 */
inline fun <reified T : Any> Activity?.launchActivity(
    options: Bundle? = null,
    enterAnim: Int = R.anim.slide_in_right,
    exitAnim: Int = R.anim.slide_from_center_to_left,
    init: Intent.() -> Unit = {}
) {
    // A null receiver does nothing.
    this ?: return
    val intent = Intent(this, T::class.java)
    intent.init()
    startActivity(intent, options)
    // Must follow startActivity to apply to that transition.
    overridePendingTransition(enterAnim, exitAnim)
}

inline fun <reified T : Any> Activity?.launchActivityWithClear(
    options: Bundle? = null,
    animation: Boolean = true,
    init: Intent.() -> Unit = {}
) {
    this ?: return
    // The intent is built from the application context. NEW_TASK with CLEAR_TASK removes every
    // activity in the task, so the target becomes the only one and Back can't return here.
    val applicationContext: Context = applicationContext
    val intent = Intent(applicationContext, T::class.java)
    intent.init()
    intent.addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK
    )
    startActivity(intent, options)
    if (animation) {
        overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_from_center_to_left
        )
    } else {
        // The empty animation on both sides replaces the default transition.
        overridePendingTransition(
            R.anim.empty,
            R.anim.empty
        )
    }
}

inline fun <reified T : Any> Activity?.launchActivityNoAnim(
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    this ?: return
    val intent = Intent(this, T::class.java)
    intent.init()
    startActivity(intent, options)
}

inline fun <reified T : Any> Context?.launchActivity(
    options: Bundle? = null,
    init: Intent.() -> Unit = {}
) {
    this ?: return
    val intent = Intent(this, T::class.java)
    intent.init()
    // The receiver must be an Activity, since the cast throws ClassCastException for any other
    // Context after the activity has already started.
    startActivity(intent, options)
    (this as Activity).overridePendingTransition(
        R.anim.slide_in_right,
        R.anim.slide_from_center_to_left
    )
}

inline fun <reified T> newIntent(context: Context): Intent {
    return Intent(context, T::class.java)
}

fun Activity.makeACall(number: String) {
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
    // call permission is needed.
    val intent = Intent(Intent.ACTION_DIAL)
    val uri = "tel:$number"
    intent.data = Uri.parse(uri)
    startActivity(intent)
}

/**
 * Usage:
 *
 *      val action = getInt("action")
 *      val data = getString("data")
 */
fun Activity.getInt(key: String, def: Int = 0): Int {
    // Gives 0 when the extra is missing, unless def says otherwise.
    return intent.getIntExtra(key, def)
}

fun Activity.getString(key: String): String {
    // A missing extra and an empty one both come back as "".
    return intent.getStringExtra(key) ?: ""
}

fun Activity.getScreenWidth(): Int {
    val displayMetrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display?.getRealMetrics(displayMetrics)
    } else {
        windowManager.defaultDisplay.getMetrics(displayMetrics)
    }
    return displayMetrics.widthPixels
}

fun Activity.getScreenHeight(): Int {
    val displayMetrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // On API 30 and above a null display leaves the metrics at 0.
        display?.getRealMetrics(displayMetrics)
    } else {
        windowManager.defaultDisplay.getMetrics(displayMetrics)
    }
    return displayMetrics.heightPixels
}

fun Activity.getScreenRatio(): Double {
    val screenWidth = getScreenWidth()
    val screenHeight = getScreenHeight()
    // Height over width, for example 2400 / 1080 ≈ 2.22. A zero width gives Infinity or NaN, not
    // an exception.
    return screenHeight * 1.0 / screenWidth
}

fun Activity.openUrl(link: String): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    return try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}

fun Activity.mailTo(email: String, title: String = "") {
    // The address is the mailto scheme-specific part, and the subject goes in EXTRA_SUBJECT.
    val intent = Intent(
        Intent.ACTION_SENDTO, Uri.fromParts
            ("mailto", email, null)
    )
    intent.putExtra(Intent.EXTRA_SUBJECT, title)
    try {
        startActivity(intent)
    } catch (e: Exception) {
        // With no mail app, a toast is shown instead of a crash.
        showToast(getString(R.string.no_file_handler))
    }
}

fun Activity.showLongToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

fun Activity.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.isDialogVisible(tag: String): Boolean {
    // True while a fragment with this tag is registered, whether or not it is on screen.
    return supportFragmentManager.findFragmentByTag(tag) != null
}

fun Activity.getColorKt(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

inline fun <reified T> Activity.asType(): T {
    // The reified cast is checked at runtime and throws ClassCastException if the activity isn't a
    // T.
    return this as T
}
