package app.billing.data

import A0.c0_2
import K2.b_2
import K2.c_2
import K2.l
import K2.n_2
import K2.s_2
import W9.v_2
import Z9.Y_2
import billing.model.BillingHistoryModel
import billing.types.CustomerType
import billing.types.HistoryType
import billing.types.PaymentMethod
import billing.types.PaymentType
import com.draratix.mobile.data.local.DraratixDatabase_Impl
import com.google.android.gms.internal.measurement.Y1_2
import kotlin.jvm.internal.k_2

/**
 * Enum columns are stored as their constant names, so renaming a constant stops older rows from
 * reading back.
 */
class BillingHistoryDaoImpl(
    val __db: DraratixDatabase_Impl
) : BillingHistoryDao {
    val __insertionAdapterOfBillingHistoryModel: BillingHistoryInsertionAdapter

    val __preparedStmtOfClearAndInsert: BillingHistoryClearStatement

    init {
        this.__insertionAdapterOfBillingHistoryModel = BillingHistoryInsertionAdapter(this, __db)
        BillingHistoryDeletionAdapter(__db)
        this.__preparedStmtOfClearAndInsert = BillingHistoryClearStatement(__db)
        BillingHistoryUpdateAdapter(this, __db)
        BillingHistoryDeleteStatement(__db)
    }

    /**
     * Must stay the exact inverse of the matching string-to-enum converter, or written rows fail
     * to read.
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
     * A stored string with no matching constant, such as an unknown or renamed name, throws
     * IllegalArgumentException here.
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
     * j() sits in finally, so it runs even if the insert throws, while m() runs only after a
     * successful insert.
     */
    override fun insert(model: BillingHistoryModel) {
        val _db: l = __db
        _db.b()
        _db.c()
        try {
            this.__insertionAdapterOfBillingHistoryModel.insert(model)
            _db.m()
        } finally {
            _db.j()
        }
    }

    /**
     * Binding starts at index 1 for the single placeholder, so itemId "A1" yields rows where
     * itemId = 'A1'.
     */
    override fun getHistoryByItemId(itemId: String): Y_2<List<BillingHistoryModel>> {
        val _statement: n_2 = n_2.a(1, "select * from billing_history where itemId = ?")
        var _argIndex: Int = 1
        _statement.o(_argIndex, itemId)
        // billing_history is the only table this query reads, and it is passed along with the
        // callable to b_2.
        val _tables = arrayOf("billing_history")
        val _callable = BillingHistoryQueryCallable(this, _statement)
        val _flow = b_2(__db, _tables, _callable, null)
        return Y_2(_flow)
    }

    override suspend fun withTransaction(): Any? {
        val _callable = BillingHistoryTransactionCallable(this)
        val _db: l = __db
        val _database = _db.a
        // Already in a transaction on an open database: run in place
        if (_database != null && _database.a.isOpen() && _db.g().q0().I()) {
            return _callable.call()
        }
        // Otherwise run on the transaction dispatcher, created once and cached
        val _backingFields = _db.k
        // The dispatcher is cached under this key, so the first call creates it and later calls
        // reuse the same one.
        var _dispatcher: Any? = _backingFields["TransactionDispatcher"]
        if (_dispatcher == null) {
            val _executor: s_2? = _db.c
            // With no executor set, this path always ends in a NullPointerException, and no
            // dispatcher is cached.
            if (_executor == null) {
                k_2.k("internalTransactionExecutor")
                throw NullPointerException()
            }
            _dispatcher = c0_2.k(_executor)
            _backingFields["TransactionDispatcher"] = _dispatcher
        }
        return Y1_2.x(_dispatcher as v_2, c_2(_callable, null))
    }
}
