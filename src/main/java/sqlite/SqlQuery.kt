package sqlite

/**
 * An interface for queries that can have bind arguments.
 */
interface SqlQuery {
    /**
     * Parameter indexes used by bindTo refer to the parameters in this SQL.
     */
    val sql: String

    /**
     * Binds the given arguments to the statement.
     *
     * @param statement The statement.
     */
    fun bindTo(statement: StatementBinder)
}
