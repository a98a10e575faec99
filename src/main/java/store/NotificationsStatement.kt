/*
 * A reusable Room statement, with no parameters, that empties the notifications table whenever it
 * runs.
 */
package store

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Removes every stored notification. */
class NotificationsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM notifications"
}
