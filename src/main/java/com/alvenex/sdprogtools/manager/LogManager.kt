/*
 * Sends messages to Android's debug log under one fixed tag, through a single injected instance.
 */
package com.alvenex.sdprogtools.manager

import android.content.Context
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogManager @Inject constructor(@ApplicationContext context: Context) {
    fun log(message: String) {
        Log.d("SDProgTools", message)
    }
}
