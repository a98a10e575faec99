/*
 * Stores the config as a single row. save serializes the SdkConfig to JSON, encrypts it and
 * upserts it under a fixed id. get reads that row back and decodes it through fromCursor.
 */
package com.zalbetia.dxa.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.dao.SdkConfigDao
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps the last config fetched from the collector in one row, as encrypted JSON.
 */
internal class SdkConfigDaoSqlite(
    override val database: SQLiteDatabase,
    override val encryptor: Encryptor,
    override val dbKey: String
) : SdkConfigDao {

    /**
     * Because endTransaction runs in finally, a failed insert rolls back rather than committing a
     * partial write.
     */
    override suspend fun save(config: SdkConfig) {
        try {
            database.beginTransaction()
            // Replacing on the primary-key conflict overwrites the previous row, so each save
            // discards the last config.
            database.insertWithOnConflict(tableName, null, config.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Null when no config was saved yet.
     */
    override fun get(): SdkConfig? =
        database.query(tableName, null, "$idColumn = ?", arrayOf(ROW_ID), null, null, null).use { cursor ->
            if (cursor.moveToFirst()) fromCursor(cursor) else null
        }

    /**
     * Throws on a null cursor. get only ever passes a cursor already moved to a row.
     */
    override fun fromCursor(cursor: Cursor?): SdkConfig =
        cursor?.let {
            // Throws when the config column is missing. Unknown JSON keys are ignored, and fields
            // absent from the JSON take their SdkConfig defaults.
            json.decodeFromString<SdkConfig>(decryptString(it.getString(it.getColumnIndexOrThrow(configColumn))))
        } ?: throw IllegalArgumentException("SdkConfigDaoSqlite::fromCursor Cursor is null")

    override fun SdkConfig.toContentValues(): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(idColumn, ROW_ID)
        contentValues.put(configColumn, encryptString(json.encodeToString(this)))
        return contentValues
    }

    companion object {
        internal const val tableName = "CF"
        internal const val idColumn = "CF1"
        internal const val configColumn = "CF2"
        /**
         * The fixed id keeps the table at no more than one row.
         */
        private const val ROW_ID = "1"
        private val json = Json { ignoreUnknownKeys = true }

        val createTable = """
            CREATE TABLE IF NOT EXISTS $tableName (
                $idColumn TEXT PRIMARY KEY,
                $configColumn TEXT
            )
        """.trimIndent()
    }
}
