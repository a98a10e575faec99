/*
 * A closeable SQLite connection that offers transaction control, raw SQL execution, statement
 * compilation and queries returning an Android Cursor.
 */
package sqlite

import android.database.Cursor
import java.io.Closeable

interface SqliteConnection : Closeable {
    val isOpen: Boolean
    val isInTransaction: Boolean

    fun beginTransaction()

    fun setTransactionSuccessful()

    fun endTransaction()

    fun rollback()

    fun execSql(sql: String)

    fun compileStatement(sql: String): SqlStatement

    fun rawQuery(query: SqlQuery): Cursor
}
