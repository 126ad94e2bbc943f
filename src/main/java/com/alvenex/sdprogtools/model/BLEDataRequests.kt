/*
 * Holds one BLE request as raw bytes plus an optional string form, with equality and hashing based
 * on the bytes' content, and builds a request whose bytes are the UTF-8 encoding of a given
 * string.
 */
package com.alvenex.sdprogtools.model

data class BLEDataRequests(
    var dataCommand: ByteArray? = null,
    var strCommand: String? = null
) {
    // Byte arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BLEDataRequests

        // Copied into a local val so the smart cast to non-null holds, since the property is a
        // mutable var.
        val dataCommand = this.dataCommand
        if (dataCommand != null) {
            val otherDataCommand = other.dataCommand ?: return false
            if (!dataCommand.contentEquals(otherDataCommand)) return false
        } else if (other.dataCommand != null) return false
        if (strCommand != other.strCommand) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashing consistent with the content-based equals; a null field
        // contributes 0.
        var result = dataCommand?.contentHashCode() ?: 0
        result = 31 * result + (strCommand?.hashCode() ?: 0)
        return result
    }
}

fun createBLEDataRequests(command: String) : BLEDataRequests {
    return BLEDataRequests(
        dataCommand = command.toByteArray(Charsets.UTF_8),
        strCommand = command
    )
}
