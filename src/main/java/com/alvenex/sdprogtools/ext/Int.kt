/*
 * Converts between pixels and dp using the system display density, truncating Int results toward
 * zero; at density 2.75, 10.dp gives 27.5, which becomes 27.
 */
package com.alvenex.sdprogtools.ext

import android.content.res.Resources

val Int.pxToDp : Int get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.dpToPx : Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Float.dpToPx : Float get() = (this * Resources.getSystem().displayMetrics.density)
val Int.dp : Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
