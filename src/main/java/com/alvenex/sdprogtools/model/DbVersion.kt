/*
 * Pairs an integer database version with a file string, serializable through
 * kotlinx.serialization.
 */
package com.alvenex.sdprogtools.model

import kotlinx.serialization.Serializable

@Serializable
data class DbVersion(val dbVersion: Int, val file: String)
