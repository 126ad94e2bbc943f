/*
 * Code holds one parameter definition and turns it into BLEDataRequests objects that pair a text
 * command with the bytes to send. getCommandData builds a fixed-width record from the fields,
 * passes it through CryptoManager.xorEncryption, and wraps the result as an "ATSS" command.
 * checkBmwATSB and checkBmwATSC read another Code's systemComm and commDash, and return null when
 * their conditions fail. The private pad helpers set every field width.
 */
package com.alvenex.sdprogtools.model

import com.alvenex.sdprogtools.manager.CryptoManager

data class Code(
    val id: Int = 0,
    val driver: String,
    val command: String,
    val bytePosition: Int = 1,
    val bytesLength: Int = 1,
    val unit: String?,
    val header: String?,
    val translationCode: String?,
    val multiplier: Double?,
    val divider: Double?,
    val offset: Double?,
    val makerGroup: String?,
    val mask: String?,
    val min: String?,
    val max: String?,
    val function: String?,
    val connectionType: String?,
    val confirmCommand: String?,
    val reversedAnswer: Int?,
    val systemComm: String?,
    val nameDash: String?,
    val functionDash: String?,
    val commDash: String?,

    val nameTranslated: String?,
    val nameDashTranslated: String?,
) {
    override fun toString(): String {
        return nameTranslated ?: "-"
    }

    /**
     * A longer text keeps its first totalLength chars. A shorter one is filled on the left, so
     * padLeft("3", 2, '0') gives "03".
     */
    private fun padLeft(text: String, totalLength: Int = 14, padChar: Char = ' '): String {
        return if (text.length >= totalLength) text.take(totalLength)
        else padChar.toString().repeat(totalLength - text.length) + text
    }

    private fun padRight(text: String, totalLength: Int = 14, padChar: Char = ' '): String {
        return if (text.length >= totalLength) text.take(totalLength)
        else text + padChar.toString().repeat(totalLength - text.length)
    }

    /**
     * Every '>' byte becomes 0xFF, so the single '>' appended later in getCommandData is the only
     * '>' byte in dataCommand.
     */
    private fun replaceCharWithHexData(data: String): ByteArray {
        val charToHex = mapOf('>' to 0xFF.toByte())
        val resultList = data.toByteArray().toMutableList()
        for (i in resultList.indices) {
            val byte = resultList[i]
            if (byte == '>'.code.toByte()) { // Replace every '>' byte with 0xFF
                resultList[i] = charToHex['>']!!
            }
        }

        return resultList.toByteArray()
    }


    fun getCommandData(
        cryptoManager: CryptoManager, isBmw: Boolean, pos: Int
    ): BLEDataRequests {
        val resultRequest = BLEDataRequests()

        val stringBuilder = StringBuilder()
        // A missing or non-numeric systemComm counts as 0.
        val systemComm = this.systemComm?.toIntOrNull() ?: 0
        // BMW items with systemComm 6 send confirmCommand in place of command. systemComm and
        // bytesLength are appended unpadded, so a value of 10 or more lengthens the record by one
        // char and shifts every later field.
        stringBuilder.append(
            if (isBmw && systemComm == 6) padLeft(confirmCommand ?: "", 14) else padLeft(
                command, 14
            )
        ).append(systemComm).append(padLeft(this.bytePosition.toString(), 2, '0'))
            .append(this.bytesLength)

        stringBuilder.append(
            padLeft(
                this.unit?.replace("°", " ") ?: "", 9
            )
        )
        stringBuilder.append(padLeft((this.header ?: "").replace("0x", ""), 8))
        // Double.toString gives "1.0" for 1.0, and padding to 11 adds eight leading spaces. A null
        // value is written as 0.0.
        stringBuilder.append(padLeft((this.multiplier ?: 0.0).toString(), 11))
        stringBuilder.append(padLeft((this.divider ?: 0.0).toString(), 11))
        stringBuilder.append(padLeft((this.offset ?: 0.0).toString(), 11))
        stringBuilder.append(padLeft(this.min ?: "", 10))
        stringBuilder.append(padLeft(this.max ?: "", 10))
        stringBuilder.append(padLeft(this.functionDash ?: "", 2))
        stringBuilder.append(this.reversedAnswer ?: 0)

        // nameDashTranslated is used first, then nameTranslated, then "-".
        val name = this.nameDashTranslated ?: this.nameTranslated ?: "-"
        stringBuilder.append(
            padLeft(
                name
                    .replace("°", " ")
                    .replace("\\n", "\n"), 24
            )
        )

        val command = stringBuilder.toString();
        val encodedCommand = cryptoManager.xorEncryption(command)
        val strEncodedCommand = String(encodedCommand)
        // If encryption returns an empty result, the unencrypted fallback below is sent.
        if(strEncodedCommand.isNotEmpty()) {
            // pos 1 to 6 appends A to F. Any other pos appends nothing.
            val encryptedCommand = "ATSS$strEncodedCommand"
                .plus(
                    when (pos) {
                        1 -> "A"
                        2 -> "B"
                        3 -> "C"
                        4 -> "D"
                        5 -> "E"
                        6 -> "F"
                        else -> ""
                    }
                )
            // dataCommand ends with exactly one '>' byte, while strCommand keeps the readable
            // unencrypted record.
            resultRequest.dataCommand =
                replaceCharWithHexData(encryptedCommand) + ">".toByteArray()[0]

            resultRequest.strCommand =
                "ATSS${command}"

        }else {
            // Here dataCommand is only the plain bytes of strCommand, with no '>' terminator.
            resultRequest.strCommand = "ATSS${command}"
            resultRequest.dataCommand = resultRequest.strCommand?.toByteArray()
        }


        return resultRequest
    }

    fun makeDataCommand(str: String, data: ByteArray? = null): BLEDataRequests {
        val resultRequest = BLEDataRequests()
        resultRequest.strCommand = str
        // Without data, the bytes are str encoded with the default charset.
        resultRequest.dataCommand = data ?: str.toByteArray()

        return resultRequest
    }

    fun checkBmwATSB(item: Code, pos: Int = 1): BLEDataRequests? {
        val systemComm = item.systemComm?.toIntOrNull() ?: 0
        val txLen = item.commDash?.toIntOrNull() ?: 0
        // ATSB is built only for systemComm above 4 and a positive numeric commDash.
        if (systemComm > 4 && txLen > 0) {
            // Prepare the command string for ATSB
            val commandBuilder = StringBuilder("ATSB")

            commandBuilder.append(pos)


            commandBuilder.append(txLen)
            // A part such as "6F1" becomes "6F100000000000". Parts of 14 chars or more are kept
            // whole, because padRight would otherwise truncate them.
            item.command.split(";").forEach { part ->
                // Pad right to 14 chars with '0'
                val paddedPart =
                    if (part.length < 14)
                        padRight(part, 14, '0')
                    else part
                commandBuilder.append("$paddedPart;")
            }

            // With pos 1, txLen 2 and command "A;B", the result is
            // "ATSB12A0000000000000;B0000000000000>".
            val commandText = commandBuilder.toString()
                .dropLast(1)  // Remove last ';'
                .plus(">")    // Add '>' at the end

            return makeDataCommand(commandText)
        }

        return null
    }

    fun checkBmwATSC(item: Code, pos: Int = 1): BLEDataRequests? {
        val systemComm = item.systemComm?.toIntOrNull() ?: 0
        val txLen = item.commDash?.toIntOrNull() ?: 0

        // ATSC also needs commDash above 1.
        if (systemComm == 6 && txLen > 1) {
            val direction = item.nameDash
            // nameDash is space-padded on the left to 14 chars, or cut to its first 14, and a null
            // nameDash gives 14 spaces.
            val commandText = "ATSC"
                .plus(padLeft(direction ?: "", 14)) +

                    ">"

            return makeDataCommand(commandText)
        }

        return null
    }
}
