/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, taking the key and
 * initialization vector as strings. Both public methods go through one private routine. It copies
 * up to 16 UTF-8 bytes of each string into instance buffers, builds the key and IV specs,
 * reinitializes the single Cipher and runs it. Encryption returns Base64 text, and decryption
 * expects that same Base64 text as input.
 */
package com.alvenex.sdprogtools.manager;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptLib {
    /**
     * Created once per instance and reinitialized by every call, so all calls on one instance
     * share it.
     */
    private final Cipher _cx;
    /**
     * Fixed at 16 bytes, which makes the AES key 128 bits however long the key string is.
     */
    private final byte[] _key = new byte[16];
    private final byte[] _iv = new byte[16];

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        _cx = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    private String encryptDecrypt(final String _inputText, final String _key, final EncryptMode encryptMode, final String _initVector) throws UnsupportedEncodingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        final String _out;

        final int len = this._key.length;

        byte[] _data = _key.getBytes(StandardCharsets.UTF_8);
        final int data_len = _data.length;
        final int input_len = this._iv.length;
        // Number of key bytes to copy, capped at the buffer size. A 24-byte key gives 16, while a
        // 10-byte key gives 10, so only the first 10 buffer positions are written.
        final int temp = (data_len > len) ? len : data_len;
        final byte[] data = _initVector.getBytes(StandardCharsets.UTF_8);
        final int vilen = data.length;
        // The same cap applies to the IV, so an IV string longer than 16 UTF-8 bytes is cut to its
        // first 16.
        final int vi_len = (data.length > input_len) ? input_len : vilen;
        System.arraycopy(_key.getBytes(StandardCharsets.UTF_8), 0, this._key, 0, temp);
        System.arraycopy(_initVector.getBytes(StandardCharsets.UTF_8), 0, this._iv, 0, vi_len);

        final SecretKeySpec keySpec = new SecretKeySpec(this._key, "AES");
        final IvParameterSpec ivSpec = new IvParameterSpec(this._iv);

        if (encryptMode.equals(EncryptMode.ENCRYPT)) {
            //operationmode 1 is for encryption
            _cx.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            final byte[] results = _cx.doFinal(_inputText.getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT may insert line breaks, and decrypt decodes with the same flag, so it
            // accepts exactly what this branch returns.
            _out = Base64.encodeToString(results, Base64.DEFAULT);

        } else {
            // On decryption this placeholder is never returned, because the DECRYPT branch below
            // returns directly.
            _out = "";
        }

        if (encryptMode.equals(EncryptMode.DECRYPT)) {
            _cx.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // Input is Base64-decoded before the cipher runs. A wrong key or IV usually shows up
            // as a BadPaddingException thrown from doFinal.
            final byte[] decodedValue = Base64.decode(_inputText.getBytes(), Base64.DEFAULT);
            byte[] results = _cx.doFinal(decodedValue);
            return new String(results);
        }

        return _out;
    }

    public String encrypt(final String _inputText, final String _encryptionKey, final String _initVector) throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encryptDecrypt(_inputText, _encryptionKey, EncryptMode.ENCRYPT, _initVector);
    }

    public String decrypt(final String _inputText, final String _encryptionKey, final String _initVector) throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return encryptDecrypt(_inputText, _encryptionKey, EncryptMode.DECRYPT, _initVector);
    }

    private enum EncryptMode {
        DECRYPT, ENCRYPT
    }
}
