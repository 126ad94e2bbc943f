/*
 * Forwards a connection error to the manager's callback on the caller's coroutine. Nothing happens
 * when no callback is set.
 */
package com.alvenex.sdprogtools.manager

import kotlinx.coroutines.CoroutineScope

/**
 * 通知回调连接错误.
 */
internal class NotifyConnectionError(
    private val manager: BleConnectionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.callback?.onConnectionError()
    }
}
