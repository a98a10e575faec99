/*
 * Supplies Room's EntityInsertionAdapter with the insert SQL and the binding of one
 * NotificationMessage, and the adapter runs the statement once for each entity it is given.
 */
package store

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/** Inserts notifications; an mId of 0 lets SQLite choose the id. */
class NotificationsAdapter(database: RoomDatabase) : EntityInsertionAdapter<NotificationMessage>(database) {
    /**
     * With OR ABORT, a row that breaks a table constraint fails the statement with an exception
     * instead of replacing a stored row.
     */
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `notifications` (`mId`,`title`,`message`,`account_number`,`received`) VALUES (nullif(?, 0),?,?,?,?)"

    /**
     * Positions follow createQuery's column list, starting at 1, and a null text field binds SQL
     * NULL.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: NotificationMessage) {
        statement.bindLong(1, entity.mId)
        val title = entity.title
        if (title == null) statement.bindNull(2) else statement.bindString(2, title)
        val message = entity.message
        if (message == null) statement.bindNull(3) else statement.bindString(3, message)
        val accountNumber = entity.accountNumber
        if (accountNumber == null) statement.bindNull(4) else statement.bindString(4, accountNumber)
        statement.bindLong(5, entity.received)
    }
}
