package com.zalbetia.dxa.data.crypto.encryptor

import java.util.Date

/**
 * Dummy implementation used on cases when no security is needed.
 */
class EncryptorEmptyImpl : Encryptor {

    /**
     * No encryption overridden function.
     */
    override fun encryptString(data: String, key: String): String {
        return data
    }

    /**
     * No encryption overridden function.
     */
    override fun encryptInteger(data: Int, key: String): String {
        return data.toString()
    }

    /**
     * No encryption overridden function.
     */
    override fun encryptBoolean(data: Boolean, key: String): String {
        return if (data) "1" else "0"
    }

    /**
     * No encryption overridden function.
     */
    override fun encryptDate(data: Date, key: String): String {
        return data.time.toString()
    }

    /**
     * No encryption overridden function.
     */
    override fun encryptLong(data: Long, key: String): String {
        return data.toString()
    }

    /**
     * No encryption overridden function.
     */
    override fun encryptStringList(data: List<String>, key: String): String {
        return data.joinToString(",")
    }

    /**
     * No encryption overridden function.
     */
    override fun encrypt(data: ByteArray, key: String): ByteArray {
        return data
    }

    /**
     * No decryption overridden function.
     */
    override fun decryptString(data: String, key: String): String {
        return data
    }

    /**
     * No decryption overridden function.
     */
    override fun decryptInteger(data: String, key: String): Int {
        return data.toInt()
    }

    /**
     * No decryption overridden function.
     */
    override fun decryptBoolean(data: String, key: String): Boolean {
        return data.toInt() != 0
    }

    /**
     * No decryption overridden function.
     */
    override fun decryptDate(data: String, key: String): Date {
        return Date(data.toLong())
    }

    /**
     * No decryption overridden function.
     */
    override fun decryptLong(data: String, key: String): Long {
        return data.toLong()
    }

    /**
     * No decryption overridden function.
     */
    override fun decryptStringList(data: String, key: String): List<String> {
        return if (data.isEmpty()) {
            emptyList()
        } else {
            data.split(",")
        }
    }

    /**
     * No decryption overridden function.
     */
    override fun decrypt(data: ByteArray, key: String): ByteArray {
        return data
    }
}
