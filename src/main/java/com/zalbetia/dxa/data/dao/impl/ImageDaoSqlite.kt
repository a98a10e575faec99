/*
 * Stores Image records in a SQLite table where every value, including the primary-key name and the
 * screen id, is written as encrypted text. Writes pass through toContentValues and reads through
 * fromCursor, so each column must use the same encrypt and decrypt pair on both sides. Lookups by
 * screen id or name encrypt the search value and compare text, so they only match when encrypting
 * the same input gives the same output each time. Each method that changes rows runs inside its
 * own transaction, ended in a finally block.
 */
package com.zalbetia.dxa.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.dao.ImageDao

/**
 * Implementation of the [ImageDao]
 */
internal class ImageDaoSqlite(
    override val database: SQLiteDatabase,
    override val encryptor: Encryptor,
    override val dbKey: String
) :
    ImageDao {

    /**
     * Constants for the database schema
     */
    companion object {
        val TABLE_NAME = "IM"

        val NAME_COLUMN_NAME = "IM1"
        val INDEX_COLUMN_NAME = "IM2"
        val WIDTH_COLUMN_NAME = "IM3"
        val HEIGHT_COLUMN_NAME = "IM4"
        val START_TIMESTAMP_COLUMN_NAME = "IM5"
        val PATH_COLUMN_NAME = "IM6"
        val END_TIMESTAMP_COLUMN_NAME = "IM7"
        val SCREEN_ID_COLUMN_NAME = "IM8"

        /**
         * Every column is TEXT, which matches the encrypted strings written into it, and NAME is
         * the primary key, so two images whose encrypted names are equal cannot both be stored.
         */
        val createTable = """
            CREATE TABLE IF NOT EXISTS $TABLE_NAME (
                $NAME_COLUMN_NAME TEXT PRIMARY KEY,
                $INDEX_COLUMN_NAME TEXT,
                $WIDTH_COLUMN_NAME TEXT,
                $HEIGHT_COLUMN_NAME TEXT,
                $START_TIMESTAMP_COLUMN_NAME TEXT,
                $PATH_COLUMN_NAME TEXT,
                $END_TIMESTAMP_COLUMN_NAME TEXT,
                $SCREEN_ID_COLUMN_NAME TEXT
            )
        """.trimIndent()
    }

    /**
     * Returns an empty list when no row has the encrypted screen id; rows come back in whatever
     * order the query yields.
     */
    override suspend fun getByScreenId(screenId: Long): List<Image> {
        val cursor = database.query(
            TABLE_NAME,
            null,
            "$SCREEN_ID_COLUMN_NAME = ?",
            arrayOf(encryptLong(screenId)),
            null,
            null,
            null
        )

        val images = mutableListOf<Image>()
        // use closes the cursor even if fromCursor throws partway through the rows.
        cursor.use {
            while (it.moveToNext()) {
                images.add(fromCursor(it))
            }
        }
        return images
    }

    override suspend fun removeAllByName(imageNames: List<String>) {
        try {
            database.beginTransaction()

            // Each name is encrypted so it can equal the stored encrypted primary key.
            val encryptedValues =
                imageNames.map { name -> encryptString(name) }
            // One placeholder per name keeps the values as bound arguments, e.g. three names give
            // "?,?,?".
            val encryptedValuesDelimited = encryptedValues.joinToString(",") { "?" }
            database.delete(
                TABLE_NAME,
                "$NAME_COLUMN_NAME IN ($encryptedValuesDelimited)",
                encryptedValues.toTypedArray()
            )
            // Without this call, the endTransaction in the finally block rolls the delete back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override suspend fun save(screenId: Long, image: Image) {
        try {
            database.beginTransaction()
            // Image carries no screen id, so it is added to the values here before the insert.
            val contentValues = image.toContentValues()
            contentValues.put(SCREEN_ID_COLUMN_NAME, encryptLong(screenId))
            // insertOrThrow throws on a duplicate name, and the finally block then ends the
            // transaction without marking it successful, so the row is rolled back.
            database.insertOrThrow(TABLE_NAME, null, contentValues)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * When no row has this screen id, nothing is updated but the transaction still commits.
     */
    override suspend fun updateLastEndTimeStampByScreenId(screenId: Long, endTimeStamp: Long) {
        try {
            database.beginTransaction()
            val contentValues = ContentValues()
            contentValues.put(END_TIMESTAMP_COLUMN_NAME, encryptLong(endTimeStamp))
            // Only one row is updated: the last saved, by descending rowid, limited to 1. The start
            // timestamp is stored encrypted, so its text does not sort by time.
            val cursor = database.query(
                TABLE_NAME,
                null,
                "$SCREEN_ID_COLUMN_NAME = ?",
                arrayOf(encryptLong(screenId)),
                null, null, "rowid DESC", "1"
            )
            cursor.use {
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndex(NAME_COLUMN_NAME)
                    // getColumnIndex returns -1 when the column is missing, in which case the
                    // update is skipped.
                    if (columnIndex != -1) {
                        // The name read from the cursor is already stored encrypted
                        val name = it.getString(columnIndex)
                        database.update(
                            TABLE_NAME,
                            contentValues,
                            "$NAME_COLUMN_NAME = ?",
                            arrayOf(name)
                        )
                    }
                }
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Each column is decrypted with the type it was encrypted with in toContentValues; the screen
     * id column is not read into Image, and a null cursor throws IllegalArgumentException.
     */
    override fun fromCursor(cursor: Cursor?): Image = cursor?.let {
        Image(
            name = decryptString(it.getString(it.getColumnIndex(NAME_COLUMN_NAME))),
            index = decryptInteger(it.getString(it.getColumnIndex(INDEX_COLUMN_NAME))),
            width = decryptInteger(it.getString(it.getColumnIndex(WIDTH_COLUMN_NAME))),
            height = decryptInteger(it.getString(it.getColumnIndex(HEIGHT_COLUMN_NAME))),
            path = decryptString(it.getString(it.getColumnIndex(PATH_COLUMN_NAME))),
            timestamp = decryptLong(it.getString(it.getColumnIndex(START_TIMESTAMP_COLUMN_NAME))),
            endTimestamp = decryptLong(it.getString(it.getColumnIndex(END_TIMESTAMP_COLUMN_NAME)))
        )
    }
        ?: throw IllegalArgumentException("ImageDaoSqlite::fromCursor Cursor is null")

    /**
     * Sets every column except the screen id, which save adds; update-only callers build their own
     * ContentValues instead.
     */
    override fun Image.toContentValues(): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(NAME_COLUMN_NAME, encryptString(name))
        contentValues.put(PATH_COLUMN_NAME, encryptString(path))
        contentValues.put(INDEX_COLUMN_NAME, encryptInteger(index))
        contentValues.put(WIDTH_COLUMN_NAME, encryptInteger(width))
        contentValues.put(HEIGHT_COLUMN_NAME, encryptInteger(height))
        contentValues.put(START_TIMESTAMP_COLUMN_NAME, encryptLong(timestamp))
        contentValues.put(END_TIMESTAMP_COLUMN_NAME, encryptLong(endTimestamp))
        return contentValues
    }
}
