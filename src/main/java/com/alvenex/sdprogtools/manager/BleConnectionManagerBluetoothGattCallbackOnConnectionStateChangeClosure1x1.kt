package com.alvenex.sdprogtools.manager

import kotlinx.coroutines.CoroutineScope

/**
 * 通知回调连接错误.
 */
internal class BleConnectionManagerBluetoothGattCallbackOnConnectionStateChangeClosure1x1(
    private val manager: BleConnectionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.callback?.onConnectionError()
    }
}
