package app.billing2

/**
 * A Lambda class that wraps a budget billing unenrollment network call.
 */
class UnenrollBudgetBillingLambda(private val billingRepository: BillingRepositoryImpl, private val accountNumber: String, private val params: Map<String, String>) {
    /**
     * Forwards the account number and params and returns the network call's result unchanged.
     */
    suspend operator fun invoke() = billingRepository.networkManager.networkInterface.run {
        deleteBudgetBilling(accountNumber, params)
    }
}
