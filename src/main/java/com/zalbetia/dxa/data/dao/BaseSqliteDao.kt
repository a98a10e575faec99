/*
 * Sets the shared contract for SQLite DAOs: implementers supply the database handle, an Encryptor,
 * the key, and the mapping of T to ContentValues and back from a Cursor. The default helpers wrap
 * the encryptor so that each stored field is encrypted to text on write and decrypted to its type
 * on read.
 */
package com.zalbetia.dxa.data.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import javax.crypto.NoSuchPaddingException

/**
 * Generic interface for implementing constant behaviors that
 * generic DAO objects should implement.
 */
interface BaseSqliteDao<T> {

    /**
     * All default helpers delegate to this one instance, and none of them touches database.
     */
    val encryptor: Encryptor
    val database: SQLiteDatabase
    /**
     * Every encrypt and decrypt helper passes this same key unchanged.
     */
    val dbKey: String

    /**
     * Declared as a member extension, so it can be called only where the DAO is in scope as a
     * receiver, such as inside its own methods.
     */
    fun T.toContentValues(): ContentValues

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun fromCursor(cursor: Cursor?): T

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptLong(data: String): Long {
       return encryptor.decryptLong(data, dbKey)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptInteger(data: String): Int {
        return encryptor.decryptInteger(data, dbKey)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptBoolean(data: String): Boolean {
        return encryptor.decryptBoolean(data, dbKey)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Unlike the other decrypt helpers, both the list and its elements may be null.
     */
    fun decryptStringList(data: String): List<String?>? {
        return encryptor.decryptStringList(data, dbKey)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptDate(data: String): Date {
        return encryptor.decryptDate(data, dbKey)
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    fun decryptString(data: String): String {
        return encryptor.decryptString(data, dbKey)
    }

    /**
     * Encrypt helpers return String?, so callers putting results into ContentValues must be ready
     * for null.
     */
    fun encryptLong(value: Long): String? {
       return encryptor.encryptLong(value, dbKey)
    }

    fun encryptInteger(value: Int): String? {
        return encryptor.encryptInteger(value, dbKey)
    }

    fun encryptBoolean(value: Boolean): String? {
        return encryptor.encryptBoolean(value, dbKey)
    }

    /**
     * This takes non-null elements while decryptStringList can return null ones, so a round trip
     * widens the type.
     */
    fun encryptStringList(data: List<String>): String? {
        return encryptor.encryptStringList(data, dbKey)
    }

    fun encryptDate(data: Date): String? {
        return encryptor.encryptDate(data, dbKey)
    }

    fun encryptString(data: String): String? {
        return encryptor.encryptString(data, dbKey)
    }

}
