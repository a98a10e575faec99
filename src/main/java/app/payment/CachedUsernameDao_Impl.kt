/*
 * Keeps username rows in the usernames table of a Room database. Inserts and deletes each run
 * inside one transaction, so a batch is stored or removed as a whole. findByUserName reads a
 * single row by exact name through a pooled query. Each call blocks, and each first checks that no
 * suspending transaction is open.
 */
package app.payment

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

/** The usernames DAO over the app database. */
class CachedUsernameDao_Impl(private val database: RoomDatabase) : CachedUsernameDao {
    private val insertionAdapter = object : EntityInsertionAdapter<UsernameEntity>(database) {
        // An mId of 0 is bound as NULL through nullif, so the database picks the key. OR ABORT
        // makes a conflicting row throw, which leaves the transaction without success and rolls
        // the whole batch back.
        override fun createQuery(): String = "INSERT OR ABORT INTO `usernames` (`mId`,`user_name`) VALUES (nullif(?, 0),?)"

        override fun bind(statement: SupportSQLiteStatement, entity: UsernameEntity) {
            statement.bindLong(1, entity.mId)
            val userName = entity.userName
            if (userName == null) statement.bindNull(2) else statement.bindString(2, userName)
        }
    }

    /**
     * Binds only mId, so a row is deleted by its key whatever its user name holds. A key that is
     * not found deletes nothing.
     */
    private val deletionAdapter = object : EntityDeletionOrUpdateAdapter<UsernameEntity>(database) {
        override fun createQuery(): String = "DELETE FROM `usernames` WHERE `mId` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: UsernameEntity) {
            statement.bindLong(1, entity.mId)
        }
    }

    override fun insertUsernames(vararg usernames: UsernameEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(usernames)
            // Reached only when every row went in. Without it, endTransaction rolls the batch
            // back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun delete(vararg usernames: UsernameEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            deletionAdapter.handleMultiple(usernames)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun findByUserName(userName: String): UsernameEntity? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM usernames WHERE user_name = ? LIMIT 1", 1)
        statement.bindString(1, userName)
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "mId")
            val userNameIndex = getColumnIndexOrThrow(cursor, "user_name")
            // An unknown name gives null. The column lookups before it throw if the table lacks
            // either column.
            if (!cursor.moveToFirst()) return null
            val entity = UsernameEntity(if (cursor.isNull(userNameIndex)) null else cursor.getString(userNameIndex))
            entity.mId = cursor.getLong(idIndex)
            return entity
        } finally {
            // The cursor is closed and the pooled statement released on every path, including the
            // early null return.
            cursor.close()
            statement.release()
        }
    }
}
