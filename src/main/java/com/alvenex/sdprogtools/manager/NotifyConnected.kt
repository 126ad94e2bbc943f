/*
 * Forwards a connected event to the manager's callback on the caller's coroutine. Nothing happens
 * when no callback is set.
 */
package com.alvenex.sdprogtools.manager

import kotlinx.coroutines.CoroutineScope

/**
 * 通知回调已连接.
 */
internal class NotifyConnected(
    private val manager: BleConnectionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.callback?.onConnected()
    }
}
