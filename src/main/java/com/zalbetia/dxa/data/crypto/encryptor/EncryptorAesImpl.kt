/*
 * Supplies the byte-level encrypt and decrypt behind Encryptor using javax.crypto, so every typed
 * helper of the interface runs through these two methods. Both methods rebuild the same secret key
 * and IV from the caller's key string and create a fresh Cipher. They then stream the data through
 * CipherOutputStream or CipherInputStream. The algorithm and transformation names are assembled
 * from byte tables in the companion and cached per instance by lazy on first use.
 */
package com.zalbetia.dxa.data.crypto.encryptor

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Implementation of Advanced Encryption Standard (AES) algorithm.
 */
class EncryptorAesImpl : Encryptor {

    /**
     * Passed to SecretKeySpec. It is lazy, so defaultAlgorithm runs at the first encrypt or
     * decrypt rather than at construction.
     */
    private val algorithm by lazy { defaultAlgorithm() }
    private val transformation by lazy { defaultTransformation() }

    /**
     * AES implementation.
     */
    override fun encrypt(data: ByteArray, key: String): ByteArray {
        // First 16 chars of the key form the secret key, last 16 chars the IV
        val skeySpec = SecretKeySpec(key.take(16).toByteArray(Charsets.UTF_8), algorithm)
        // The key and the IV are the UTF-8 bytes of the slices, so non-ASCII characters give more
        // than 16 bytes. With a key shorter than 32 characters the slices overlap: a 20-character
        // key uses characters 0–15 for the key and 4–19 for the IV.
        val iv = IvParameterSpec(key.takeLast(16).toByteArray(Charsets.UTF_8))
        // A new Cipher per call keeps calls from sharing cipher state.
        val cipher: Cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
        val stream = ByteArrayOutputStream()
        // Convert byte array to "encrypted outputStream"
        val cipherOutput = CipherOutputStream(stream, cipher)
        cipherOutput.write(data)
        // Closing runs the cipher's final step and writes the last block. Reading the stream
        // before close would miss those bytes.
        cipherOutput.close()
        // Convert "encrypted outputStream" to byte array
        return stream.toByteArray()
    }

    /**
     * AES implementation.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * The key must be the same string given to encrypt, because the key and IV are rebuilt from it
     * in the same way.
     */
    override fun decrypt(data: ByteArray, key: String): ByteArray {
        // First 16 chars of the key form the secret key, last 16 chars the IV
        val skeySpec = SecretKeySpec(key.take(16).toByteArray(Charsets.UTF_8), algorithm)
        val iv = IvParameterSpec(key.takeLast(16).toByteArray(Charsets.UTF_8))
        val cipher: Cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv)
        // Convert byte array to "decrypted inputStream"
        val inputStream = ByteArrayInputStream(data)
        val cipherInput = CipherInputStream(inputStream, cipher)
        // Convert "decrypted inputStream" to byte array
        val result = cipherInput.readBytes()
        // Closing the cipher stream after readBytes releases it once all output, including the
        // final block, has been read.
        cipherInput.close()
        // Closing a ByteArrayInputStream has no effect.
        inputStream.close()
        return result
    }

    companion object {

        /**
         * Default encryption algorithm.
         */
        @JvmStatic
        fun defaultAlgorithm(): String {
            val bytes = byteArrayOf(
                    0x41.toByte(),
                    0x45.toByte(),
                    0x53.toByte()
            )
            // A new String is built on each call, and the lazy algorithm field keeps one copy per
            // instance.
            return String(bytes, Charsets.UTF_8)
        }

        /**
         * Default encryption transformation.
         */
        @JvmStatic
        fun defaultTransformation(): String {
            // The decoded string is the full transformation name handed to Cipher.getInstance.
            val bytes = byteArrayOf(
                    0x41.toByte(),
                    0x45.toByte(),
                    0x53.toByte(),
                    0x2F.toByte(),
                    0x43.toByte(),
                    0x42.toByte(),
                    0x43.toByte(),
                    0x2F.toByte(),
                    0x50.toByte(),
                    0x4B.toByte(),
                    0x43.toByte(),
                    0x53.toByte(),
                    0x35.toByte(),
                    0x50.toByte(),
                    0x61.toByte(),
                    0x64.toByte(),
                    0x64.toByte(),
                    0x69.toByte(),
                    0x6E.toByte(),
                    0x67.toByte()
            )
            // If no installed provider supports this name, Cipher.getInstance throws
            // NoSuchAlgorithmException or NoSuchPaddingException, which decrypt declares.
            return String(bytes, Charsets.UTF_8)
        }
    }
}
