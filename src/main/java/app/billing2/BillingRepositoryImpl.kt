package app.billing2

import app.network2.NetworkManager
import app.network2.safeApiCall
import com.draratix.mobile.data.network.entity.BudgetBillingTransactionEntity
import kotlinx.coroutines.CoroutineDispatcher
import result.Result

/** The account's budget billing: enrolling it and ending the enrollment. */
class BillingRepositoryImpl(
    private val client: CoroutineDispatcher,
    val networkManager: NetworkManager
) {

    suspend fun enrollBudgetBilling(accountNumber: String): Result<BudgetBillingTransactionEntity?> =
        safeApiCall(client) { EnrollBudgetBillingLambda(this, accountNumber)() }

    /** Ends the enrollment; [reason] is the one the customer gave. */
    suspend fun unenrollBudgetBilling(accountNumber: String, reason: String): Result<BudgetBillingTransactionEntity?> =
        safeApiCall(client) { UnenrollBudgetBillingLambda(this, accountNumber, mapOf("reason" to reason))() }
}
