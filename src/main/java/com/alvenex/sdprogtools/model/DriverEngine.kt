/*
 * Links a required driver string with nullable engines and maker-group strings.
 */
package com.alvenex.sdprogtools.model

data class DriverEngine(
    val driver: String,
    val engines: String?,
    val makerGroup: String?
)
