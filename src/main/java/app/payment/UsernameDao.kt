/*
 * Room access to the usernames table: inserts and deletes accept any number of entities, and
 * lookup returns one matching row or null.
 */
package app.payment

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CachedUsernameDao {

    @Insert
    fun insertUsernames(vararg usernames: UsernameEntity)

    @Query("SELECT * FROM usernames WHERE user_name = :userName LIMIT 1")
    fun findByUserName(userName: String): UsernameEntity?

    @Delete
    fun delete(vararg usernames: UsernameEntity)
}
