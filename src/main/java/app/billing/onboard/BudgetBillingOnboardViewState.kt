/*
 * Immutable snapshot of the amount to display and whether enrollment is in progress.
 */
package app.billing.onboard

data class BudgetBillingOnboardViewState(
    val monthlyBillAmount: Double = 0.0,
    val isEnrollmentLoading: Boolean = false,
) {
    companion object {
        val DEFAULT = BudgetBillingOnboardViewState()
    }
}
