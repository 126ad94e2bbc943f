/*
 * Asks the manager's API for one device's firmware version and reports the outcome to the
 * manager's callback. It runs as a suspend function that takes a CoroutineScope. Both success and
 * failure are reported through a fresh MainScope.
 */
package com.alvenex.sdprogtools.manager

import com.alvenex.sdprogtools.model.DeviceInfo
import com.alvenex.sdprogtools.model.FirmwareInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 固件获取的类.
 */
internal class FetchFirmwareVersion(
    private val manager: BleConnectionManager,
    /**
     * 获取的设备的信息.
     */
    private val deviceInfo: DeviceInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var firmwareInfo: FirmwareInfo? = null
        // Any exception thrown by getFirmwareVersion ends up as a failed Result instead of
        // escaping invoke.
        val result = runCatching {
            firmwareInfo = manager.apiManager.getFirmwareVersion(deviceInfo)
        }
        // On success, the callback gets a copy of deviceInfo with newFirmware set to the fetched
        // fileVersion, or an empty string when null came back.
        if (result.isSuccess) {
            MainScope().launch {
                manager.callback?.onDeviceInfoChanged(deviceInfo.copy(newFirmware = firmwareInfo?.fileVersion ?: ""))
            }
        }
        // On failure, the callback gets onNetConnectionError.
        if (result.isFailure) {
            MainScope().launch {
                manager.callback?.onNetConnectionError()
            }
        }
    }
}
