/*
 * Reads and writes billing_history rows through Room on a DraratixDatabase_Impl handle. insert
 * runs a blocking transaction around the insertion adapter. getHistoryByItemId binds the item id
 * into a pooled query and returns a Flow that re-runs BillingHistoryLoader whenever the table
 * changes. withTransaction runs the prepared clear statement in a transaction through
 * CoroutinesRoom.execute. The enum helpers map each listed constant to its own name, and
 * HistoryType names back again, throwing IllegalArgumentException for anything unlisted.
 */
package app.billing.data

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import billing.model.BillingHistoryModel
import billing.types.CustomerType
import billing.types.HistoryType
import billing.types.PaymentMethod
import billing.types.PaymentType
import com.draratix.mobile.data.local.DraratixDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class BillingHistoryDaoImpl(
    @JvmField val __db: DraratixDatabase_Impl
) : BillingHistoryDao {
    /**
     * Built in init from this dao and the database, and used by insert for every row.
     */
    val __insertionAdapterOfBillingHistoryModel: BillingHistoryInsertOrAbortAdapter

    /**
     * Acquired and released on each withTransaction call.
     */
    val __preparedStmtOfClearAndInsert: BillingHistoryClearStatement

    init {
        this.__insertionAdapterOfBillingHistoryModel = BillingHistoryInsertOrAbortAdapter(this, __db)
        BillingHistoryDeleteAdapter(__db)
        this.__preparedStmtOfClearAndInsert = BillingHistoryClearStatement(__db)
        BillingHistoryUpdateAdapter(__db)
    }

    /**
     * Each string is the constant's own identifier, so HISTORY_TYPE_REFUND becomes
     * "HISTORY_TYPE_REFUND"; the else branch throws for any value not among the thirteen listed.
     */
    fun __HistoryType_enumToString(_value: HistoryType): String = when (_value) {
        HistoryType.HISTORY_TYPE_UNKNOWN -> "HISTORY_TYPE_UNKNOWN"
        HistoryType.HISTORY_TYPE_SCHEDULED -> "HISTORY_TYPE_SCHEDULED"
        HistoryType.HISTORY_TYPE_PROCESSING -> "HISTORY_TYPE_PROCESSING"
        HistoryType.HISTORY_TYPE_PROCESSED -> "HISTORY_TYPE_PROCESSED"
        HistoryType.HISTORY_TYPE_PENDING -> "HISTORY_TYPE_PENDING"
        HistoryType.HISTORY_TYPE_BILL -> "HISTORY_TYPE_BILL"
        HistoryType.HISTORY_TYPE_FAILED -> "HISTORY_TYPE_FAILED"
        HistoryType.HISTORY_TYPE_CANCELED -> "HISTORY_TYPE_CANCELED"
        HistoryType.HISTORY_TYPE_PAYMENT -> "HISTORY_TYPE_PAYMENT"
        HistoryType.HISTORY_TYPE_DECLINED -> "HISTORY_TYPE_DECLINED"
        HistoryType.HISTORY_TYPE_RETURNED -> "HISTORY_TYPE_RETURNED"
        HistoryType.HISTORY_TYPE_REFUND -> "HISTORY_TYPE_REFUND"
        HistoryType.HISTORY_TYPE_REINSTATE -> "HISTORY_TYPE_REINSTATE"

        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
    }

    /**
     * Same naming rule as the HistoryType converter, covering six payment methods; any other value
     * reaches else and throws.
     */
    fun __PaymentMethod_enumToString(_value: PaymentMethod): String = when (_value) {
        PaymentMethod.PAYMENT_METHOD_OTHER -> "PAYMENT_METHOD_OTHER"
        PaymentMethod.PAYMENT_METHOD_AMEX -> "PAYMENT_METHOD_AMEX"
        PaymentMethod.PAYMENT_METHOD_VISA -> "PAYMENT_METHOD_VISA"
        PaymentMethod.PAYMENT_METHOD_DISCOVER -> "PAYMENT_METHOD_DISCOVER"
        PaymentMethod.PAYMENT_METHOD_MASTERCARD -> "PAYMENT_METHOD_MASTERCARD"
        PaymentMethod.PAYMENT_METHOD_ACH -> "PAYMENT_METHOD_ACH"

        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
    }

    fun __CustomerType_enumToString(_value: CustomerType): String = when (_value) {
        CustomerType.CONSUMER -> "CONSUMER"
        CustomerType.BUSINESS -> "BUSINESS"

        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
    }

    fun __PaymentType_enumToString(_value: PaymentType): String = when (_value) {
        PaymentType.PAYMENT_TYPE_NONE -> "PAYMENT_TYPE_NONE"
        PaymentType.PAYMENT_TYPE_AUTOPAY -> "PAYMENT_TYPE_AUTOPAY"
        PaymentType.PAYMENT_TYPE_FUELFUND -> "PAYMENT_TYPE_FUELFUND"

        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_value")
    }

    /**
     * The inverse of __HistoryType_enumToString. Kotlin's when compares the strings exactly, so
     * "history_type_bill" matches no branch and throws IllegalArgumentException.
     */
    fun __HistoryType_stringToEnum(_value: String): HistoryType = when (_value) {
        "HISTORY_TYPE_UNKNOWN" -> HistoryType.HISTORY_TYPE_UNKNOWN
        "HISTORY_TYPE_SCHEDULED" -> HistoryType.HISTORY_TYPE_SCHEDULED
        "HISTORY_TYPE_PROCESSING" -> HistoryType.HISTORY_TYPE_PROCESSING
        "HISTORY_TYPE_PROCESSED" -> HistoryType.HISTORY_TYPE_PROCESSED
        "HISTORY_TYPE_PENDING" -> HistoryType.HISTORY_TYPE_PENDING
        "HISTORY_TYPE_BILL" -> HistoryType.HISTORY_TYPE_BILL
        "HISTORY_TYPE_FAILED" -> HistoryType.HISTORY_TYPE_FAILED
        "HISTORY_TYPE_CANCELED" -> HistoryType.HISTORY_TYPE_CANCELED
        "HISTORY_TYPE_PAYMENT" -> HistoryType.HISTORY_TYPE_PAYMENT
        "HISTORY_TYPE_DECLINED" -> HistoryType.HISTORY_TYPE_DECLINED
        "HISTORY_TYPE_RETURNED" -> HistoryType.HISTORY_TYPE_RETURNED
        "HISTORY_TYPE_REFUND" -> HistoryType.HISTORY_TYPE_REFUND
        "HISTORY_TYPE_REINSTATE" -> HistoryType.HISTORY_TYPE_REINSTATE

        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
    }

    /**
     * endTransaction sits in finally, so it runs even if the insert throws, while
     * setTransactionSuccessful runs only after a successful insert.
     */
    override fun insert(model: BillingHistoryModel) {
        val _db = __db
        // Room's check that this blocking call is not made from inside a suspending transaction on
        // the same database.
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()
        try {
            this.__insertionAdapterOfBillingHistoryModel.insert(model)
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }

    override fun getHistoryByItemId(itemId: String): Flow<BillingHistoryModel?> {
        // Takes a query from Room's pool with one bind slot; SQLite bind indexes start at 1, so
        // itemId fills slot 1.
        val _statement = RoomSQLiteQuery.acquire("select * from billing_history where itemId = ?", 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, itemId)
        // billing_history is the only table this query reads; the flow emits again whenever it
        // changes.
        val _tables = arrayOf("billing_history")
        val _callable = BillingHistoryLoader(this, _statement)
        // false means the reads are not wrapped in a transaction; Room calls the loader once at
        // the start and again after every invalidation of the listed tables.
        return CoroutinesRoom.createFlow(__db, false, _tables, _callable)
    }

    /** Clears the table in a transaction, on Room's transaction dispatcher. */
    override suspend fun withTransaction(): Any? {
        val _callable = Callable {
            // Acquired before the outer try, so the outer finally only releases a statement that
            // was actually obtained.
            val _stmt = __preparedStmtOfClearAndInsert.acquire()
            try {
                // The transaction sits inside the statement's try, so endTransaction always runs
                // before the statement goes back through release.
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                    // Unit is the callable's result, which withTransaction returns as Any?.
                    Unit
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfClearAndInsert.release(_stmt)
            }
        }
        // The true flag selects Room's transaction dispatcher; an exception in the callable leaves
        // withTransaction after both finally blocks have run.
        return CoroutinesRoom.execute(__db, true, _callable)
    }
}
