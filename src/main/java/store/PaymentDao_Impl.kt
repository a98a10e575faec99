/*
 * Implements the notifications DAO by hand over Room. Inserts go through NotificationsAdapter
 * inside one transaction. A lookup builds an IN query with one parameter per account number and
 * maps each cursor row back to a NotificationMessage. Both database and adapter must be assigned
 * before either method is called, or the lateinit access throws.
 */
package store

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.appendPlaceholders
import androidx.room.util.query
import java.util.ArrayList

/** The notifications DAO over the app database. */
class PaymentDao_Impl : PaymentDao {
    lateinit var database: RoomDatabase
    lateinit var adapter: NotificationsAdapter

    override fun insertNotifications(vararg notifications: NotificationMessage) {
        // Fails at once if the call is made inside a suspending Room transaction, which this
        // blocking call must not join.
        database.assertNotSuspendingTransaction()
        // All the notifications share one transaction: if any insert aborts, endTransaction runs
        // without setTransactionSuccessful and rolls back the rows already written.
        database.beginTransaction()
        try {
            adapter.insert(notifications)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun findByIds(accountNumbers: Array<String>): ArrayList<NotificationMessage> {
        val sql = newStringBuilder()
        sql.append("SELECT * FROM notifications WHERE account_number IN (")
        // This writes one comma-separated placeholder per account number, so three numbers give IN
        // (?,?,?).
        appendPlaceholders(sql, accountNumbers.size)
        sql.append(")")
        val statement = RoomSQLiteQuery.acquire(sql.toString(), accountNumbers.size)
        // Bind indices start at 1, so the first account number fills parameter 1.
        for ((index, accountNumber) in accountNumbers.withIndex()) {
            statement.bindString(index + 1, accountNumber)
        }
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "mId")
            val titleIndex = getColumnIndexOrThrow(cursor, "title")
            val messageIndex = getColumnIndexOrThrow(cursor, "message")
            val accountNumberIndex = getColumnIndexOrThrow(cursor, "account_number")
            val receivedIndex = getColumnIndexOrThrow(cursor, "received")
            // The capacity is set from the row count so the list never regrows, and items keep the
            // order in which the cursor returns them.
            val result = ArrayList<NotificationMessage>(cursor.count)
            while (cursor.moveToNext()) {
                val item = NotificationMessage()
                item.mId = cursor.getLong(idIndex)
                item.title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                item.message = if (cursor.isNull(messageIndex)) null else cursor.getString(messageIndex)
                item.accountNumber = if (cursor.isNull(accountNumberIndex)) null else cursor.getString(accountNumberIndex)
                item.received = cursor.getLong(receivedIndex)
                result.add(item)
            }
            return result
        } finally {
            // The finally block closes the cursor and releases the pooled query even when
            // getColumnIndexOrThrow throws because a column is missing.
            cursor.close()
            statement.release()
        }
    }
}
