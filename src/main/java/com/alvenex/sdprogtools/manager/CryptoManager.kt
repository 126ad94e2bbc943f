package com.alvenex.sdprogtools.manager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CryptoManager @Inject constructor(private val prefManager: PrefManager) {

    private val key: String get() = prefManager.getString("decryptKey") ?: ""

    /** AES (CryptLib) with the server's key as key and IV; the text as it is when it can't be decrypted. */
    fun decrypt(text: String): String =
        runCatching { CryptLib().decrypt(text, key, key) }.getOrDefault(text)

    /** XOR with the key's bytes in turn; empty when there is no key. */
    fun xorEncryption(text: String): ByteArray {
        val keyBytes = key.toByteArray()
        if (keyBytes.isEmpty()) return ByteArray(0)
        return text.toByteArray().mapIndexed { i, b -> (b.toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte() }
            .toByteArray()
    }
}
