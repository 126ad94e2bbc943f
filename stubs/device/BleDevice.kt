package com.alvenex.sdprogtools.stubs

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alvenex.sdprogtools.manager.BleConnectionManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt

/**
 * Stand-in for the maker's Bluetooth LE devices (the OBD module and the dashboard) under Robolectric.
 * It advertises its name through Robolectric's scanner, accepts a GATT connection, offers the Device
 * Information service (serial number, firmware revision) and the data characteristic, and keeps every
 * piece written to it, in order. Tests run with `@Config(shadows = [DeviceGatt::class])`.
 */
class BleDevice(
    val name: String,
    val address: String,
    val serialNumber: String,
    val firmwareVersion: String
) {
    /** Every write the device received, in order. */
    val received = mutableListOf<ByteArray>()
    /** The connection fails (GATT error 133) instead of being accepted. */
    var failConnection = false
    /** The data characteristic refuses writes. */
    var failWrites = false

    /** Turns the phone's Bluetooth on and starts advertising. */
    fun switchOn() {
        val adapter = adapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> accept(gatt) }
        val nameBytes = name.toByteArray()
        val advertisement = byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
        val record = ScanRecord.parseFromBytes(advertisement)
        @Suppress("DEPRECATION")
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, record, -50, 0L))
    }

    private fun accept(gatt: BluetoothGatt) {
        if (failConnection) {
            Handler(Looper.getMainLooper()).post {
                shadowOf(gatt.device).simulateGattConnectionChange(133, BluetoothProfile.STATE_DISCONNECTED)
            }
            return
        }
        devices[gatt] = this
        val shadow = Shadow.extract<DeviceGatt>(gatt)
        val info = BluetoothGattService(BleConnectionManager.DEVICE_INFO_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        info.addCharacteristic(readable(BleConnectionManager.SERIAL_NUMBER, serialNumber))
        info.addCharacteristic(readable(BleConnectionManager.FIRMWARE_REVISION, firmwareVersion))
        val data = BluetoothGattService(BleConnectionManager.DATA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val writeProperty = if (failWrites) 0 else BluetoothGattCharacteristic.PROPERTY_WRITE
        data.addCharacteristic(BluetoothGattCharacteristic(BleConnectionManager.DATA_WRITE, writeProperty, 0))
        shadow.addDiscoverableService(info)
        shadow.addDiscoverableService(data)
        Handler(Looper.getMainLooper()).post { shadow.notifyConnection(address) }
    }

    private fun readable(uuid: java.util.UUID, value: String) =
        BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ, 0).apply {
            @Suppress("DEPRECATION")
            setValue(value)
        }

    companion object {
        private val devices = mutableMapOf<BluetoothGatt, BleDevice>()

        fun adapter(): BluetoothAdapter =
            (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        fun of(gatt: BluetoothGatt): BleDevice? = devices[gatt]
    }
}

/** The device's side of a GATT connection: answers reads with its values and keeps what is written, answering
 *  each request a moment later on the main thread, as a device does. */
@Implements(BluetoothGatt::class)
class DeviceGatt : ShadowBluetoothGatt() {
    @RealObject
    private lateinit var gatt: BluetoothGatt
    private val handler = Handler(Looper.getMainLooper())

    @Implementation
    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_READ == 0) return false
        handler.post { readIncomingCharacteristic(characteristic) }
        return true
    }

    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_WRITE == 0) return false
        @Suppress("DEPRECATION")
        BleDevice.of(gatt)?.received?.add(characteristic.value.copyOf())
        handler.post { writeIncomingCharacteristic(characteristic) }
        return true
    }
}
