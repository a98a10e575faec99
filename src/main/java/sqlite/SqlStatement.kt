/*
 * A compiled statement with bound values that runs as an insert or an update/delete.
 */
package sqlite

public interface SqlStatement : StatementBinder {
    public abstract fun executeInsert(): Long

    public abstract fun executeUpdateDelete(): Int
}
