/*
 * Forwards a firmware-update success event to the manager's callback on the caller's coroutine.
 * Nothing happens when no callback is set.
 */
package com.alvenex.sdprogtools.manager

import kotlinx.coroutines.CoroutineScope

/**
 * 通知回调固件更新成功.
 */
internal class NotifyFirmwareUpdateSuccess(
    private val manager: BleConnectionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.callback?.onFirmwareUpdateSuccess()
    }
}
