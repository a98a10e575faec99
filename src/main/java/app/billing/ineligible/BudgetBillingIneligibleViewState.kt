/*
 * Holds the one reason the screen renders, which defaults to OTHER.
 */
package app.billing.ineligible

data class BudgetBillingIneligibleViewState(
    val reason: IneligibleReason = IneligibleReason.OTHER,
)
