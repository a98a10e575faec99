package app.payment

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A username the app remembers, stored in the usernames table. */
@Entity(tableName = "usernames")
class UsernameEntity(
    @ColumnInfo(name = "user_name") var userName: String?
) {
    @PrimaryKey(autoGenerate = true)
    var mId: Long = 0
}
