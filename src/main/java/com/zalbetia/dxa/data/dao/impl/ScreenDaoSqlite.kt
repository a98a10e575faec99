/*
 * Stores and reads screen records in one SQLite table, writing every column value through the
 * encrypt helpers and reading it back through the matching decrypt helpers. Writes go through
 * toContentValues and reads through fromCursor, so both must agree on column names and on the
 * placeholders used for absent values. The two read methods rebuild parent-child links in memory
 * from the parent column. Every write runs inside its own transaction that ends in a finally
 * block. Lookups compare encrypted text, so a query matches only if encrypting the same value
 * gives the same string each time.
 */
package com.zalbetia.dxa.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.dao.ScreenDao

internal class ScreenDaoSqlite(
    override val database: SQLiteDatabase,
    override val encryptor: Encryptor,
    override val dbKey: String
) : ScreenDao {

    /**
     * Returns every screen of the session as a flat list, and also adds each screen to its
     * parent's children when that parent belongs to the same session.
     */
    override fun getAllBySessionId(sessionId: String): List<Screen> {
        val screens = ArrayList<Screen>()
        // The session id is encrypted before the comparison because the column holds encrypted
        // text.
        database.query(
            tableName,
            null,
            "$sessionIdColumn = ?",
            arrayOf(encryptString(sessionId)),
            null, null, null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                screens.add(fromCursor(cursor))
            }
        }
        for (screen in screens) {
            // Screens saved without a parent carry -1 (see toContentValues), so they are skipped;
            // a screen with parent 5 is appended to the children of the screen whose id is 5, and
            // nothing happens if no such screen was loaded.
            if (screen.parent == null || screen.parent != -1L) {
                screens.firstOrNull { it.id == screen.parent }
                    ?.children
                    ?.add(screen)
            }
        }
        // Child screens stay in the returned list as well as inside their parent's children.
        return screens
    }

    /**
     * Loads the screen with the given id plus every row naming it as parent, one level deep, and
     * returns null when no row has that id.
     */
    override fun getById(id: Long): Screen? {
        var rootScreen: Screen? = null
        val screens = ArrayList<Screen>()
        val recordId = encryptLong(id)
        database.query(
            tableName,
            null,
            "$idColumn = ? OR $parentColumn = ?",
            arrayOf(recordId, recordId),
            null, null, null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                screens.add(fromCursor(cursor))
            }
        }
        rootScreen = screens.firstOrNull { it.id == id }
        for (screen in screens) {
            // Every row other than the root was matched on its parent column, so it is a direct
            // child; if no root was found, the ?. calls turn these additions into no-ops.
            if (screen.id != id && (screen.parent == null || screen.parent != -1L)) {
                rootScreen?.children?.add(screen)
            }
        }
        return rootScreen
    }

    /**
     * Deletes only the row with this id; rows that name it as parent are left in place.
     */
    override suspend fun remove(id: Long) {
        try {
            database.beginTransaction()
            database.delete(tableName, "$idColumn = ?", arrayOf(encryptLong(id)))
            database.setTransactionSuccessful()
        } finally {
            // If the delete throws, setTransactionSuccessful is skipped, so ending the transaction
            // here rolls it back.
            database.endTransaction()
        }
    }

    override fun save(screen: Screen) {
        try {
            database.beginTransaction()
            // insertOrThrow raises an SQLException when the encrypted id already exists, since the
            // id column is the primary key, and the finally block then rolls the transaction back.
            database.insertOrThrow(tableName, null, screen.toContentValues())
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Changes only the end-time column, encrypting the new value the same way toContentValues
     * does.
     */
    override suspend fun updateEndTimeById(id: Long, endTime: Long) {
        try {
            database.beginTransaction()
            database.update(
                tableName,
                contentValuesOf(
                    endTimeColumn to encryptLong(endTime)
                ),
                "$idColumn = ?",
                arrayOf(encryptLong(id))
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * A null flag is stored as 0, the same placeholder toContentValues uses, so readers cannot
     * tell a null flag from 0.
     */
    override suspend fun updateJspsfById(id: Long, postSamplingFlag: Int?) {
        try {
            database.beginTransaction()
            database.update(
                tableName,
                contentValuesOf(
                    postSamplingFlagColumn to encryptInteger(postSamplingFlag
                        ?: 0)
                ),
                "$idColumn = ?",
                arrayOf(encryptLong(id))
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Rebuilds a Screen from the cursor's current row by decrypting each column; a null cursor
     * throws IllegalArgumentException.
     */
    override fun fromCursor(cursor: Cursor?): Screen =
        cursor?.let {
            val id = decryptLong(cursor.getString(cursor.getColumnIndex(idColumn)))
            val screenIndex = decryptInteger(cursor.getString(cursor.getColumnIndex(indexColumn)))
            val sessionId =
                decryptString(cursor.getString(cursor.getColumnIndex(sessionIdColumn)))
            val name = decryptString(cursor.getString(cursor.getColumnIndex(nameColumn)))
            // The type is stored by its enum name, so valueOf throws IllegalArgumentException if
            // the decrypted text names no ScreenType constant.
            val type = ScreenType.valueOf(
                decryptString(cursor.getString(cursor.getColumnIndex(typeColumn)))
            )
            // A screen saved without a parent reads back as -1, not null.
            val parent = decryptLong(cursor.getString(cursor.getColumnIndex(parentColumn)))
            val wasParent = decryptBoolean(cursor.getString(cursor.getColumnIndex(wasParentColumn)))
            val postSamplingFlag =
                decryptInteger(cursor.getString(cursor.getColumnIndex(postSamplingFlagColumn)))
            val orientation =
                decryptString(cursor.getString(cursor.getColumnIndex(orientationColumn)))
            val startTime =
                decryptLong(cursor.getString(cursor.getColumnIndex(startTimeColumn)))
            // A NULL end-time column is replaced by the string "0" before it reaches decryptLong.
            val endTime =
                decryptLong(cursor.getString(cursor.getColumnIndex(endTimeColumn)) ?: "0")
            Screen(
                id = id,
                sessionId = sessionId,
                name = name,
                type = type,
                parent = parent,
                wasParent = wasParent,
                postSamplingFlag = postSamplingFlag,
                orientation = orientation,
                startTime = startTime,
                endTime = endTime,
                index = screenIndex
            )
        } ?: throw IllegalArgumentException("ScreenDaoSqlite::fromCursor Cursor is null")

    /**
     * Encrypts every field into the column layout that fromCursor reads; a null parent, flag and
     * end time are written as -1, 0 and 0.
     */
    override fun Screen.toContentValues(): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(idColumn, encryptLong(id))
        contentValues.put(sessionIdColumn, encryptString(sessionId))
        contentValues.put(indexColumn, encryptInteger(index))
        contentValues.put(nameColumn, encryptString(name))
        contentValues.put(typeColumn, encryptString(type.name))
        contentValues.put(parentColumn, encryptLong(parent ?: -1L))
        contentValues.put(wasParentColumn, encryptBoolean(wasParent))
        contentValues.put(postSamplingFlagColumn, encryptInteger(postSamplingFlag ?: 0))
        contentValues.put(orientationColumn, encryptString(orientation))
        contentValues.put(startTimeColumn, encryptLong(startTime))
        contentValues.put(endTimeColumn, encryptLong(endTime ?: 0L))
        return contentValues
    }

    /**
     * These short codes are the on-disk table and column names, and fromCursor, toContentValues
     * and the queries all refer to them through these constants.
     */
    companion object {
        internal const val tableName = "SC"
        internal const val idColumn = "SC1"
        internal const val sessionIdColumn = "SC2"
        internal const val nameColumn = "SC3"
        internal const val indexColumn = "SC4"
        internal const val parentColumn = "SC5"
        internal const val typeColumn = "SC6"
        internal const val wasParentColumn = "SC7"
        internal const val orientationColumn = "SC8"
        internal const val startTimeColumn = "SC9"
        internal const val endTimeColumn = "SC10"
        internal const val postSamplingFlagColumn = "SC11"

        /**
         * Every column is TEXT because each value is stored in its encrypted string form, and IF
         * NOT EXISTS lets this statement run on a database that already has the table.
         */
        fun getCreateTable(): String =
            """
            CREATE TABLE IF NOT EXISTS $tableName (
                $idColumn TEXT PRIMARY KEY,
                $sessionIdColumn TEXT,
                $nameColumn TEXT,
                $indexColumn TEXT,
                $parentColumn TEXT,
                $typeColumn TEXT,
                $wasParentColumn TEXT,
                $orientationColumn TEXT,
                $startTimeColumn TEXT,
                $endTimeColumn TEXT,
                $postSamplingFlagColumn TEXT
            )
        """.trimIndent()
    }
}
