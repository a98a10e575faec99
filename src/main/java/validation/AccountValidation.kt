package validation

import maintenance.Account

/**
 * The accounts that matched the registration details, one per account found, with the
 * customer's name and whether the match spans several customers.
 */
data class AccountValidation(
    val accounts: List<Account>,
    val accountTypes: List<String>,
    val budgetBilling: Boolean,
    val multipleCustomers: Boolean,
    val customerName: String?
)
