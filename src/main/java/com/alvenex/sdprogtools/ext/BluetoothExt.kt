/*
 * Bluetooth helpers on Context that read the adapter, switch it on or off, and report whether it
 * is on. Each function looks up the BluetoothManager system service itself, so no state is shared
 * and they can be called in any order.
 */
package com.alvenex.sdprogtools.ext

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat

/**
 * Returns null when the device exposes no Bluetooth adapter.
 */
fun Context.getBluetoothAdapter(): BluetoothAdapter? {
    val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    return bluetoothManager.adapter
}

/**
 * Does nothing when there is no adapter or it is already in the requested state, e.g. statusOnOff
 * = true with the adapter already enabled matches neither branch.
 */
fun Context.setBluetoothStatus(statusOnOff: Boolean) {
    val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    val bluetoothAdapter = bluetoothManager.adapter
    if (bluetoothAdapter != null) {
        if (!bluetoothAdapter.isEnabled && statusOnOff) {
            // From Android 13 on, it asks the user through the system enable dialog instead, and
            // only if BLUETOOTH_CONNECT is granted; otherwise nothing happens.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                bluetoothAdapter.enable()
            } else {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
            }
        } else if (bluetoothAdapter.isEnabled && !statusOnOff) {
            // Apps can no longer turn Bluetooth off themselves from Android 13 on
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                bluetoothAdapter.disable()
            }
        }
    }
}

fun Context.isBluetoothOn(): Boolean {
    // The safe cast and null chain return false, rather than throwing, when the service or adapter
    // is missing.
    val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    return bluetoothManager?.adapter?.isEnabled ?: false
}
