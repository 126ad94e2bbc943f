/*
 * Forwards a config-success event to the manager's callback on the caller's coroutine. Nothing
 * happens when no callback is set.
 */
package com.alvenex.sdprogtools.manager

import kotlinx.coroutines.CoroutineScope

/**
 * 通知回调配置成功.
 */
internal class NotifyConfigSuccess(
    private val manager: BleConnectionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.callback?.onConfigSuccess()
    }
}
