/*
 * Builds the budget-billing confirmation screen's state once, in `init`, from the account details
 * and the optional request. The enrolment flag, monthly amount and whether the next bill falls
 * inside a short upcoming window are combined into one immutable state value. A Dagger assisted
 * factory supplies both inputs at creation time.
 */
package app.adapters

import androidx.lifecycle.ViewModel
import app.di.AppConfig
import app.settings.Opco
import app.util.combine.orFalse
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.time.LocalDate
import java.time.ZoneId
import model.AccountDetails
import model.ScreenRequest

class BudgetBillingConfirmationViewModel @AssistedInject constructor(@Assisted
                                                                     accountDetail: AccountDetails,
                                                                     @Assisted
                                                                     autoPayState: ScreenRequest?) : ViewModel() {
    val state: StateFlow<BudgetBillingConfirmationViewState>

    init {
        // The flag is the negation of `orFalse` applied to the request's `enrolled` value.
        val isEnrolled = autoPayState?.enrolled.orFalse().not()
        // A missing request or a null budget amount gives 0.0.
        val monthlyAmount = autoPayState?.budgetBill ?: 0.0
        val isAutoPayScheduled = accountDetail.run {
            // A null `nextBillDate` makes the flag false. Otherwise the date is converted in the
            // device time zone and must fall strictly between today and today plus 4 days (BGE,
            // PEPCO) or 11 days (others). For example, with today the 10th under BGE, only the
            // 11th, 12th and 13th qualify.
            nextBillDate != null &&
                    nextBillDate?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()?.run {
                        isAfter(LocalDate.now()) && isBefore(LocalDate.now().plusDays(when (AppConfig.flavor) {
                            Opco.BGE, Opco.PEPCO -> 4L
                            else -> 11L
                        }))
                    } ?: false
        }
        // The mutable flow is not kept, so the state never changes after construction.
        state = MutableStateFlow(
                BudgetBillingConfirmationViewState(
                        isEnrolled = isEnrolled,
                        monthlyAmount = monthlyAmount,
                        isAutoPayScheduled = isAutoPayScheduled
                )
        ).asStateFlow()
    }

    @AssistedFactory
    interface Factory {
        fun create(accountDetail: AccountDetails, autoPayState: ScreenRequest?): BudgetBillingConfirmationViewModel
    }
}
