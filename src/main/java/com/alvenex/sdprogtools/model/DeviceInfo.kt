/*
 * Holds a device's name, MAC address, serial number and two firmware-version strings, each
 * defaulting to empty.
 */
package com.alvenex.sdprogtools.model

data class DeviceInfo(
    val name: String = "",
    val macAddress: String = "",
    val serialNumber: String = "",
    val firmwareVersion: String = "",
    val newFirmware: String = ""
)
