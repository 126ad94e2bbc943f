/*
 * Passes the progress value fixed at construction to the manager's callback on the caller's
 * coroutine. Nothing happens when no callback is registered, so that value is dropped.
 */
package com.alvenex.sdprogtools.manager

import kotlinx.coroutines.CoroutineScope

/**
 * 通知回调固件更新进度.
 */
internal class NotifyFirmwareUpdateProgress(
    private val manager: BleConnectionManager,
    /**
     * 更新的进度
     */
    private val progress: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.callback?.onFirmwareUpdateProgress(progress)
    }
}
