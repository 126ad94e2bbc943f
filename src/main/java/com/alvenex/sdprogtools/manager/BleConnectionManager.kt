/*
 * Finds a device by scanning for its name or by its MAC address, then connects over GATT.
 * Depending on the task set by the last public call, it reads the serial number and firmware
 * revision, streams a firmware file in chunks, or writes AT command bytes. Every step is chained
 * through gattCallback: service discovery starts the task, and each finished read or confirmed
 * write issues the next one. The task, queue, gatt and deviceInfo fields are shared by all three
 * flows, so only one flow can be tracked at a time, and stop() ends whichever one is running.
 */
package com.alvenex.sdprogtools.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alvenex.sdprogtools.ext.getBluetoothAdapter
import com.alvenex.sdprogtools.model.BLEDataRequests
import com.alvenex.sdprogtools.model.DeviceInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** True when the server's [newFirmware] is newer than the device's [firmwareVersion] (dot-separated numbers). */
fun checkVersion(newFirmware: String, firmwareVersion: String): Boolean {
    // Each dot-separated part becomes a number, and a non-numeric part counts as 0; "1.1" gives
    // [1, 1] and "" gives [0].
    val new = newFirmware.split(".").map { it.trim().toIntOrNull() ?: 0 }
    val current = firmwareVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
    // The shorter list is padded with zeros, and the first part that differs decides the result.
    // For "1.1" against "1.0.10", index 1 differs (1 > 0), so the result is true; equal lists fall
    // through to false.
    for (i in 0 until maxOf(new.size, current.size)) {
        val a = new.getOrElse(i) { 0 }
        val b = current.getOrElse(i) { 0 }
        if (a != b) return a > b
    }
    return false
}

/**
 * Talks to the OBD module and the dashboard over Bluetooth LE: finds the device of a type by the name it
 * advertises, reads its serial number and firmware version (Device Information service), sends it firmware
 * and AT commands over its data characteristic, and reports each step to [callback] on the main thread.
 */
@SuppressLint("MissingPermission")
@Singleton
class BleConnectionManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logManager: LogManager,
    val apiManager: APIManager
) {
    /**
     * The enum name is matched case-insensitively against the advertised device name, so
     * "SDPROG_OBD" is found for OBD.
     */
    enum class DeviceType { OBD, DASH }

    interface Callback {
        fun onConnected()
        fun onSearching()
        fun onDisconnected()
        fun onDeviceInfoChanged(deviceInfo: DeviceInfo)
        fun onConnectionError()
        fun onError()
        fun onFirmwareUpdateBegin()
        fun onFirmwareUpdateError()
        fun onFirmwareUpdateSuccess()
        fun onFirmwareUpdateProgress(progress: Int)
        fun onNetConnectionError()
        fun onConfigStart()
        fun onConfigError()
        fun onConfigSuccess()
    }

    companion object {
        val DEVICE_INFO_SERVICE: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        val SERIAL_NUMBER: UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")
        val FIRMWARE_REVISION: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
        /** The device's data channel: firmware chunks and AT commands are written to it. */
        val DATA_SERVICE: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val DATA_WRITE: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        /**
         * Milliseconds a scan may run before notFound() reports that no device matched.
         */
        const val SCAN_PERIOD = 10_000L
        /**
         * Bytes per firmware write; the last chunk holds the remainder, so 300 bytes go out as
         * 128, 128 and 44.
         */
        const val CHUNK_SIZE = 128
    }

    /**
     * Decides what onServicesDiscovered, fail and notFound do; it is set by the public call that
     * starts each flow.
     */
    private enum class Task { INFO, UPDATE, CONFIG }

    private var listener: Callback? = null
    val callback: Callback? get() = listener
    private val handler = Handler(Looper.getMainLooper())
    private var task = Task.INFO
    private var gatt: BluetoothGatt? = null
    /**
     * Filled in step by step: name and address come from the scan, then serial number and firmware
     * revision come from the reads.
     */
    private var deviceInfo = DeviceInfo()
    /**
     * Pending payloads, each sent as one characteristic write; sender takes them from the front.
     */
    private var queue = ArrayDeque<ByteArray>()
    /**
     * Number of chunks at the start of an update, used as the base for the progress percentage.
     */
    private var total = 0
    /**
     * Set by stop() and read by sender, which writes nothing once it is true; each update or
     * config call resets it.
     */
    @Volatile
    private var stopped = false
    private var scanCallback: ScanCallback? = null

    fun setCallback(callback: Callback) {
        listener = callback
    }

    /**
     * Scans for the type; the connection made on a match then reads the device information.
     */
    fun startGetInfo(type: DeviceType) {
        task = Task.INFO
        callback?.onSearching()
        scanLeDevice(type)
    }

    /**
     * For the name SDPROG_OBD and newFirmware 1.0.10 this gives
     * <serverUrl>/firmware/SDPROG_OBD/1.0.10.bin.
     */
    fun getFirmwareLink(deviceInfo: DeviceInfo) =
        "${APIManager.serverUrl}/firmware/${deviceInfo.name}/${deviceInfo.newFirmware}.bin"

    fun updateFirmware(deviceInfo: DeviceInfo) {
        task = Task.UPDATE
        stopped = false
        // The firmware must already be at firmware/firmware.bin in the app's files; readBytes
        // throws if it is absent, before any callback runs.
        val firmware = File(context.filesDir, "firmware/firmware.bin").readBytes()
        queue = ArrayDeque(firmware.asList().chunked(CHUNK_SIZE).map { it.toByteArray() })
        total = queue.size
        // There is no scan here: the device is reached directly by the MAC address in the given
        // deviceInfo.
        val device = context.getBluetoothAdapter()?.getRemoteDevice(deviceInfo.macAddress)
        if (device == null) fail() else connect(device)
    }

    fun writeOBDConfig(commands: List<BLEDataRequests>) {
        task = Task.CONFIG
        stopped = false
        // Commands with a null dataCommand are dropped; each remaining one is sent as a single
        // write.
        queue = ArrayDeque(commands.mapNotNull { it.dataCommand })
        callback?.onConfigStart()
        // The commands go to the device whose advertised name contains DASH.
        scanLeDevice(DeviceType.DASH)
    }

    /**
     * Shares its lock with sender, so a write already under way finishes before the queue is
     * cleared and the connection closed.
     */
    @Synchronized
    fun stop() {
        stopped = true
        // Drops the pending scan timeout so that notFound() is not reported after a stop.
        handler.removeCallbacksAndMessages(null)
        scanCallback?.let { context.getBluetoothAdapter()?.bluetoothLeScanner?.stopScan(it) }
        queue.clear()
        gatt?.disconnect()
        gatt?.close()
        gatt = null
    }

    private fun scanLeDevice(type: DeviceType) {
        val scanner = context.getBluetoothAdapter()?.bluetoothLeScanner
        if (scanner == null) {
            notFound()
            return
        }
        // The first result whose name contains the type name wins; the scan record's name is
        // preferred, and results with no name are ignored.
        val scanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val name = result.scanRecord?.deviceName ?: result.device.name ?: return
                if (!name.contains(type.name, ignoreCase = true)) return
                scanner.stopScan(this)
                // Cancels the pending timeout so that a found device is not also reported as not
                // found.
                handler.removeCallbacksAndMessages(null)
                deviceInfo = DeviceInfo(name = name, macAddress = result.device.address)
                connect(result.device)
            }
        }
        this.scanCallback = scanCallback
        // Posted before the scan starts: if no match arrives within SCAN_PERIOD, the scan stops
        // and notFound() reports it.
        handler.postDelayed({
            scanner.stopScan(scanCallback)
            notFound()
        }, SCAN_PERIOD)
        scanner.startScan(scanCallback)
    }

    private fun notFound() {
        logManager.log("no device found")
        if (task == Task.CONFIG) {
            MainScope().launch { callback?.onConfigError() }
        } else {
            MainScope().launch(block = NotifyScanError(this))
        }
    }

    private fun connect(device: BluetoothDevice) {
        gatt = device.connectGatt(context, false, gattCallback)
    }

    private fun fail() {
        logManager.log("connection failed during $task")
        // The failure is reported through the callback that matches the running task.
        when (task) {
            Task.INFO -> MainScope().launch(block = NotifyConnectionError(this))
            Task.UPDATE -> MainScope().launch { callback?.onFirmwareUpdateError() }
            Task.CONFIG -> MainScope().launch { callback?.onConfigError() }
        }
    }

    private fun read(gatt: BluetoothGatt, uuid: UUID) {
        // Both reads use the Device Information service; a missing characteristic or a refused
        // read ends the flow with fail().
        val characteristic = gatt.getService(DEVICE_INFO_SERVICE)?.getCharacteristic(uuid)
        if (characteristic == null || !gatt.readCharacteristic(characteristic)) {
            gatt.disconnect()
            fail()
        }
    }

    private fun getFirmwareVersion(deviceInfo: DeviceInfo) {
        CoroutineScope(Dispatchers.IO).launch(block = FetchFirmwareVersion(this, deviceInfo))
    }

    /** Writes the next queued piece; the next one follows when the device confirms the write. */
    @Synchronized
    private fun sender(gatt: BluetoothGatt) {
        // Checked under the same lock as stop(), so no chunk is written once a stop has run.
        if (stopped) return
        val characteristic = gatt.getService(DATA_SERVICE)?.getCharacteristic(DATA_WRITE)
        val data = queue.removeFirstOrNull()
        if (characteristic == null) {
            gatt.disconnect()
            fail()
        } else if (data == null) {
            gatt.disconnect()
            MainScope().launch(block = NotifyFirmwareUpdateSuccess(this))
        } else {
            if (task == Task.UPDATE) {
                // The chunk is already removed, so with 10 chunks the first write reports (10 - 9)
                // * 100 / 10 = 10 and the last reports 100. Here total is at least 1, because a
                // chunk was taken.
                MainScope().launch(block = NotifyFirmwareUpdateProgress(this, (total - queue.size) * 100 / total))
            }
            @Suppress("DEPRECATION")
            characteristic.value = data
            @Suppress("DEPRECATION")
            if (!gatt.writeCharacteristic(characteristic)) {
                gatt.disconnect()
                fail()
            }
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // Any status other than success is treated as a failed connection for the running
            // task.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.close()
                fail()
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Characteristics can only be looked up after discovery; the task itself starts in
                // onServicesDiscovered.
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close()
                MainScope().launch(block = NotifyDisconnected(this@BleConnectionManager))
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            MainScope().launch(block = NotifyConnected(this@BleConnectionManager))
            // INFO starts the read chain with the serial number; UPDATE and CONFIG start sending
            // the queue.
            when (task) {
                Task.INFO -> read(gatt, SERIAL_NUMBER)
                Task.UPDATE -> {
                    MainScope().launch { callback?.onFirmwareUpdateBegin() }
                    sender(gatt)
                }
                Task.CONFIG -> sender(gatt)
            }
        }

        // Older Android versions call this overload, with the value held in the characteristic. It
        // forwards to the newer overload so both paths share one handler.
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            onCharacteristicRead(gatt, characteristic, characteristic.value ?: ByteArray(0), status)
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int
        ) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect()
                fail()
            } else if (characteristic.uuid == SERIAL_NUMBER) {
                deviceInfo = deviceInfo.copy(serialNumber = String(value).trim())
                read(gatt, FIRMWARE_REVISION)
            } else {
                // Any other characteristic is the firmware revision, which is read last; the
                // device is then released and the collected info goes to getFirmwareVersion.
                deviceInfo = deviceInfo.copy(firmwareVersion = String(value).trim())
                gatt.disconnect()
                getFirmwareVersion(deviceInfo)
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect()
                fail()
            } else if (task == Task.CONFIG && queue.isEmpty()) {
                gatt.disconnect()
                MainScope().launch(block = NotifyConfigSuccess(this@BleConnectionManager))
            } else {
                sender(gatt)
            }
        }
    }
}
