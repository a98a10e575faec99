package app.billing.data

import Z9.Y_2
import billing.model.BillingHistoryModel

/**
 * getHistoryByItemId returns all rows whose itemId equals the argument exactly.
 */
interface BillingHistoryDao {
    fun insert(model: BillingHistoryModel)

    fun getHistoryByItemId(itemId: String): Y_2<List<BillingHistoryModel>>

    suspend fun withTransaction(): Any?
}
