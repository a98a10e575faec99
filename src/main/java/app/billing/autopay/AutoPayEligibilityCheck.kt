package app.billing.autopay

import account.AccountDetailsOptions
import extensions.orFalse

class AutoPayEligibilityCheck(private val viewModel: AutoPayViewModel) {
    suspend operator fun invoke(accountInfo: AccountDetailsOptions?) {
        // Null account info or null features counts as not eligible, so eligibility is never
        // loaded for it.
        if (orFalse(accountInfo?.features()?.autoPayEligible)) {
            viewModel.loadEligibility()
        }
    }
}
