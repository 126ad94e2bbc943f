/*
 * Formats a millisecond duration as a compact clock string, discarding whole days.
 */
package com.alvenex.sdprogtools.ext

import java.util.Locale

fun Long.msToTimeClock(): String {
    val sec = this / 1000 % 60
    val min = (this / 60000) % 60
    val hour = (this / 3600000) % 24

    // Example: 3725000 ms gives hour 1, min 2, sec 5, so "01h:02m:05s"; 5000 ms gives just "5s".
    return if (min == 0L && hour == 0L) {
        String.format(Locale.getDefault(), "%ds", sec)
    } else {
        if (hour == 0L)
            String.format(Locale.getDefault(), "%02dm:%02ds", min, sec)
        else
            String.format(Locale.getDefault(), "%02dh:%02dm:%02ds", hour, min, sec)
    }
}
