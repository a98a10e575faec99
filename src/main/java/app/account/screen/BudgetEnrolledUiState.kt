package app.account.screen

import java.time.LocalDate

/**
 * What the enrolled budget billing screen shows: the account, the amount due and its date, how the
 * budget amount compares with the actual charges, and whether the account may leave the program.
 */
data class BudgetEnrolledUiState(
    val accountHeader: String? = null,
    val accountSubheader: String? = null,
    val dueDate: LocalDate? = null,
    val totalAmountDue: Double = 0.0,
    val amountDueDate: LocalDate? = null,
    val amountChange: Double? = null,
    /** The account's average monthly bill, to compare the budget amount with. */
    val billComparison: Double? = null,
    val isEnrolled: Boolean = false,
    val canUnenroll: Boolean = false,
    val isLoading: Boolean = false,
) {
    companion object {
        val Initial = BudgetEnrolledUiState()
    }
}
