/*
 * Stores and reads sessions in a three-column SQLite table, encrypting each value on write through
 * toContentValues and decrypting it on read through fromCursor. Each public method wraps its work
 * in its own transaction, closed in a finally block. Removal compares the encrypted session id, so
 * it matches only if encrypting the same id yields the same text every time.
 */
package com.zalbetia.dxa.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.dao.SessionDao

internal class SessionDaoSqlite(
    override val database: SQLiteDatabase,
    override val encryptor: Encryptor,
    override val dbKey: String
) : SessionDao {

    /**
     * Reads every row inside a transaction and converts each one through fromCursor; an empty
     * table yields an empty list.
     */
    override fun getAll(): List<Session> {
        val result = ArrayList<Session>()
        try {
            database.beginTransaction()
            database.query(
                tableName,
                null,
                null,
                null,
                null,
                null,
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    result.add(fromCursor(cursor))
                }
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return result
    }

    /**
     * Returns the lead id of the first row the query yields, or an empty string when the table has
     * no rows; with no ORDER BY, SQLite does not fix which row comes first.
     */
    override fun getLeadId(): String {
        var leadIdResult = ""
        try {
            database.beginTransaction()
            database.query(
                tableName,
                null,
                null,
                null,
                null,
                null,
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    leadIdResult = fromCursor(cursor).leadId
                    break
                }
            }
        } finally {
            // No setTransactionSuccessful comes before this, so the transaction is rolled back,
            // which discards nothing because only a read took place.
            database.endTransaction()
        }
        return leadIdResult
    }

    /**
     * Deletes by the session-id column, which is the primary key, so at most one row matches.
     */
    override suspend fun removeById(id: String) {
        try {
            database.beginTransaction()
            database.delete(
                tableName,
                "$sessionIdColumn = ?",
                arrayOf(encryptString(id))
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override suspend fun saveSession(session: Session) {
        try {
            database.beginTransaction()
            // insertOrThrow fails on a duplicate session id, which is the primary key, and the
            // finally block then rolls the transaction back.
            database.insertOrThrow(tableName, null, session.toContentValues())
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Builds a Session from the current row, reading startDate through decryptDate to match
     * encryptDate in toContentValues; a null cursor throws IllegalArgumentException.
     */
    override fun fromCursor(cursor: Cursor?): Session =
        cursor?.let {
            val sessionId =
                decryptString(cursor.getString(cursor.getColumnIndex(sessionIdColumn)))
            val leadId = decryptString(cursor.getString(cursor.getColumnIndex(leadIdColumn)))
            val startDate = decryptDate(cursor.getString(cursor.getColumnIndex(startDateColumn)))
            Session(
                sessionId = sessionId,
                leadId = leadId,
                startDate = startDate
            )
        } ?: throw IllegalArgumentException("SessionDaoSqlite::fromCursor Cursor is null")

    override fun Session.toContentValues(): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(sessionIdColumn, encryptString(sessionId))
        contentValues.put(leadIdColumn, encryptString(leadId))
        contentValues.put(startDateColumn, encryptDate(startDate))
        return contentValues
    }

    companion object {
        internal const val tableName = "SE"
        internal const val sessionIdColumn = "SE1"
        internal const val leadIdColumn = "SE2"
        internal const val startDateColumn = "SE3"

        /**
         * The statement has no IF NOT EXISTS, so it must only run when the SE table is absent, or
         * SQLite reports an error.
         */
        fun getCreateTable(): String =
            """
            CREATE TABLE $tableName (
                $sessionIdColumn TEXT PRIMARY KEY,
                $leadIdColumn TEXT,
                $startDateColumn TEXT
            )
        """.trimIndent()
    }
}
