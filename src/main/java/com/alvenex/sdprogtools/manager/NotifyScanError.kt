/*
 * Reports a scan error to the manager's callback through its onError method. Nothing happens when
 * no callback is set.
 */
package com.alvenex.sdprogtools.manager

import kotlinx.coroutines.CoroutineScope

/**
 * 通知回调扫描错误.
 */
internal class NotifyScanError(
    private val manager: BleConnectionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.callback?.onError()
    }
}
