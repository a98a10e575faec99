/*
 * Loads autopay eligibility through the view model only when the account detail's canSetupAutoPay
 * flag holds.
 */
package app.billing.autopay

import app.util.combine.orFalse
import billing.AccountDetailsOptions

class AutoPayEligibilityCheck(private val viewModel: AutoPayViewModel) {
    suspend operator fun invoke(accountInfo: AccountDetailsOptions?) {
        if (accountInfo?.detail?.canSetupAutoPay.orFalse()) {
            viewModel.loadEligibility()
        }
    }
}
