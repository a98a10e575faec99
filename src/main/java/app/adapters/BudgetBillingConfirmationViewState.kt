/*
 * Immutable state for the confirmation screen, with defaults for each field.
 */
package app.adapters

data class BudgetBillingConfirmationViewState(
        val isEnrolled: Boolean = true,
        val monthlyAmount: Double = 0.0,
        val isAutoPayScheduled: Boolean = false
)
