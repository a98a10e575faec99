/*
 * Defines a byte-level encrypt and decrypt pair that implementations must supply, plus default
 * typed helpers built on them. Each helper turns its value into UTF-8 text, passes the bytes
 * through encrypt and stores the result as unpadded Base64. Each decrypt helper runs the chain in
 * reverse: Base64 decode, decrypt, UTF-8 string, then parse. A value must be read back with the
 * same key, and with the decrypt helper that matches the helper that wrote it, because each type
 * is written as its own text format.
 */
package com.zalbetia.dxa.data.crypto.encryptor

import android.util.Base64
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import javax.crypto.NoSuchPaddingException

/**
 * Interface that defines all data encryption functions.
 */
interface Encryptor {
    /**
     * Encrypt for String.
     */
    fun encryptString(data: String, key: String): String {
        // Encrypted bytes are stored as Base64 without padding
        return Base64.encodeToString(encrypt(data.toByteArray(Charsets.UTF_8), key), Base64.NO_PADDING)
    }

    /**
     * Encrypt for Integer.
     */
    fun encryptInteger(data: Int, key: String): String {
        // The Int is written as decimal text, so 42 is encrypted as the bytes of "42", and
        // decryptInteger parses that text back.
        return Base64.encodeToString(encrypt(data.toString().toByteArray(Charsets.UTF_8), key), Base64.NO_PADDING)
    }

    /**
     * Encrypt for Boolean.
     */
    fun encryptBoolean(data: Boolean, key: String): String {
        // Booleans are stored as "1" or "0"
        val value = if (data) 1 else 0
        // decryptBoolean treats any non-zero integer text as true, so it accepts more than the two
        // values written here.
        return Base64.encodeToString(encrypt(value.toString().toByteArray(Charsets.UTF_8), key), Base64.NO_PADDING)
    }

    /**
     * Encrypt for Date.
     */
    fun encryptDate(data: Date, key: String): String {
        // Only the millisecond time value is kept, so a Date and the Long of its time encrypt to
        // the same text, and decryptDate reads it back through decryptLong.
        return encryptLong(data.time, key)
    }

    /**
     * Encrypt for Long.
     */
    fun encryptLong(data: Long, key: String): String {
        // Negative values keep their sign in the text, e.g. -5 becomes "-5", which toLong parses
        // back.
        return Base64.encodeToString(encrypt(data.toString().toByteArray(Charsets.UTF_8), key), Base64.NO_PADDING)
    }

    /**
     * Encrypt for List<String>.
     */
    fun encryptStringList(data: List<String>, key: String): String {
        // An empty list joins to "", which decryptStringList maps back to an empty list.
        return Base64.encodeToString(encrypt(data.joinToString(",").toByteArray(Charsets.UTF_8), key), Base64.NO_PADDING)
    }

    /**
     * Encrypt for ByteArray.
     */
    fun encrypt(data: ByteArray, key: String): ByteArray

    /**
     * Decrypt for String.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptString(data: String, key: String): String {
        return String(decrypt(Base64.decode(data, Base64.NO_PADDING), key), Charsets.UTF_8)
    }

    /**
     * Decrypt for Integer.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Reverses encryptInteger step for step.
     */
    fun decryptInteger(data: String, key: String): Int {
        // toInt throws NumberFormatException when the decrypted text is not a decimal Int, e.g.
        // text written by encryptLong with a value beyond the Int range.
        return String(decrypt(Base64.decode(data, Base64.NO_PADDING), key), Charsets.UTF_8).toInt()
    }

    /**
     * Decrypt for Boolean.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptBoolean(data: String, key: String): Boolean {
        // "1" gives true and "0" gives false. Other integers such as "2" also give true, and
        // non-numeric text throws NumberFormatException.
        return String(decrypt(Base64.decode(data, Base64.NO_PADDING), key), Charsets.UTF_8).toInt() != 0
    }

    /**
     * Decrypt for Date.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptDate(data: String, key: String): Date {
        // Delegating means the millisecond value is parsed exactly as encryptDate wrote it through
        // encryptLong.
        return Date(decryptLong(data, key))
    }

    /**
     * Decrypt for Long.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptLong(data: String, key: String): Long {
        // Values written by encryptInteger also parse here, since Int decimal text is valid Long
        // text.
        return String(decrypt(Base64.decode(data, Base64.NO_PADDING), key), Charsets.UTF_8).toLong()
    }

    /**
     * Decrypt for List<String>.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptStringList(data: String, key: String): List<String> {
        val decrypted = String(decrypt(Base64.decode(data, Base64.NO_PADDING), key), Charsets.UTF_8)
        // Splitting "" would give a one-element list holding "", so empty text is mapped to an
        // empty list instead.
        return if (decrypted.isEmpty()) {
            emptyList()
        } else {
            decrypted.split(",")
        }
    }

    /**
     * Decrypt for ByteArray.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * The typed helpers only round-trip if decrypt(encrypt(b, k), k) returns b for the same key
     * string k.
     */
    fun decrypt(data: ByteArray, key: String): ByteArray
}
