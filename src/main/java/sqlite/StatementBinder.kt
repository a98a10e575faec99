package sqlite

import java.io.Closeable

/** Binds values to the parameters of a statement. */
public interface StatementBinder : Closeable {
    public abstract fun bindDouble(index: Int, value: Double)

    public abstract fun bindLong(index: Int, value: Long)

    public abstract fun bindBlob(index: Int, value: ByteArray)

    /**
     * Takes a nullable String; the other binders take non-null values and need bindNull.
     */
    public abstract fun bindString(index: Int, value: String?)

    public abstract fun bindNull(index: Int)
}
