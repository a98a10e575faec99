package app.billing2

/**
 * A Lambda class that wraps a budget billing enrollment network call.
 */
class EnrollBudgetBillingLambda(private val billingRepository: BillingRepositoryImpl, private val accountNumber: String) {
    /**
     * Forwards the account number and returns the network call's result unchanged.
     */
    suspend operator fun invoke() = billingRepository.networkManager.networkInterface.run {
        updateBudgetBilling(accountNumber)
    }
}
