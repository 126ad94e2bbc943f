/*
 * Intent and PendingIntent helpers: version-aware Serializable extras, opening URLs or the Play
 * Store page, and flag sets for building PendingIntents.
 */
package com.alvenex.sdprogtools.ext

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

inline fun <reified T : java.io.Serializable>Intent.getSerializable(key: String): T? {
    // API 33 added the typed getSerializableExtra; older versions use the deprecated untyped call
    // with a safe cast, so a mismatched type yields null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") getSerializableExtra(key) as? T
    }
}

fun Context.openUrl (link: String ) : Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // NEW_TASK is required because a non-Activity Context cannot start an activity without it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}

fun Context.openGooglePlayAppPage(packName: String = this.packageName){
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/store/apps/details?id=$packName")

        // Targets the Play Store app; if it is missing, startActivity throws and the same link
        // goes to openUrl, which any browser can handle.
        setPackage("com.android.vending")
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        startActivity(intent)
    } catch (e: Exception) {
        openUrl("https://play.google.com/store/apps/details?id=$packName")
    }
}

val pendingOneShotFlags: Int
    get() = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

val pendingCurrentFlags: Int
    get() = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

/**
 * FLAG_MUTABLE exists only from API 31; earlier PendingIntents are mutable by default, so
 * update-current alone is enough.
 */
val pendingMutableOneShotFlags: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }
