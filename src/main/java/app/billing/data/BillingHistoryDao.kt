package app.billing.data

import billing.model.BillingHistoryModel
import kotlinx.coroutines.flow.Flow

/**
 * getHistoryByItemId emits the row whose itemId equals the argument exactly, or null; itemId is
 * the key, so there is at most one.
 */
interface BillingHistoryDao {
    fun insert(model: BillingHistoryModel)

    fun getHistoryByItemId(itemId: String): Flow<BillingHistoryModel?>

    suspend fun withTransaction(): Any?
}
