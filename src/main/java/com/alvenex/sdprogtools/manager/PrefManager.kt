/*
 * Wraps the app's private SharedPreferences file named "prefs" in a single injected instance,
 * giving a stored database version and string entries by key.
 */
package com.alvenex.sdprogtools.manager

import android.content.Context
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrefManager @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * Reads 0 when never set, and the setter's edit applies the change in the background.
     */
    var dbVersion: Int
        get() = prefs.getInt("dbVersion", 0)
        set(value) = prefs.edit { putInt("dbVersion", value) }

    fun getString(key: String): String? = prefs.getString(key, null)

    fun setString(key: String, value: String?) = prefs.edit { putString(key, value) }
}
