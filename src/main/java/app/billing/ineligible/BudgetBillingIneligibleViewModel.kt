/*
 * Works out the ineligibility reason once, at construction, from the account flags and the
 * request's program status code. It exposes the result as a read-only StateFlow. Dagger's assisted
 * factory supplies these runtime arguments when the screen creates the view model.
 */
package app.billing.ineligible

import androidx.lifecycle.ViewModel
import app.di.AppConfig
import app.settings.Opco
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.AccountDetails
import model.ScreenRequest

class BudgetBillingIneligibleViewModel @AssistedInject constructor(
    @Assisted accountDetail: AccountDetails,
    @Assisted screenRequest: ScreenRequest?,
) : ViewModel() {
    @AssistedFactory
    interface Factory {
        fun create(
            accountDetail: AccountDetails,
            request: ScreenRequest?,
        ): BudgetBillingIneligibleViewModel
    }

    /**
     * The first matching branch wins. For example, a large commercial account whose status code is
     * "0300" gets LARGE_COMMERCIAL, not FINALED. When the request is null, every status check is
     * false, so the result is OTHER. No reference to the MutableStateFlow is kept, so the state
     * never changes.
     */
    val state: StateFlow<BudgetBillingIneligibleViewState> = MutableStateFlow(
        BudgetBillingIneligibleViewState(
            reason = when {
                accountDetail.isLargeCommercial -> IneligibleReason.LARGE_COMMERCIAL
                // A small business only counts here under the two listed flavors. Under any other
                // flavor it falls through to the status code checks.
                accountDetail.isSmallBusiness && AppConfig.flavor in arrayOf(Opco.PEPCO, Opco.PECO) -> IneligibleReason.SMALL_COMMERCIAL
                screenRequest?.programStatusCode in listOf("0316", "0308", "0309") -> IneligibleReason.PAST_DUE
                screenRequest?.programStatusCode == "0300" -> IneligibleReason.FINALED
                screenRequest?.programStatusCode == "0312" -> IneligibleReason.NEW_ACCOUNT
                screenRequest?.programStatusCode == "0310" -> IneligibleReason.NEM
                else -> IneligibleReason.OTHER
            },
        ),
    ).asStateFlow()
}
