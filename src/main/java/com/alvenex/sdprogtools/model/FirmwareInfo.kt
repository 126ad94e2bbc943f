/*
 * Serializable firmware record whose fields all default to null, so missing keys still decode.
 */
package com.alvenex.sdprogtools.model

import kotlinx.serialization.Serializable

@Serializable
data class FirmwareInfo(
    val device: String? = null,
    val deviceSerial: Int? = null,
    val fileVersion: String? = null
)
