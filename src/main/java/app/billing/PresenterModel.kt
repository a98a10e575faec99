package app.billing

import androidx.lifecycle.viewModelScope
import app.account3.GetSelectedAccountUseCase
import app.api.BillingApi
import app.api.BudgetBillingHandler
import app.domain.usecase.UseCase.UseCaseResult
import app.ui2.BaseScreenViewModel
import billing.AccountDetailsOptions
import com.draratix.mobile.DraratixMobileApplication
import billing.AccountDetailsOptions.AccountDetailsSection
import kotlinx.coroutines.launch
import model.AccountDetails
import model.ScreenRequest
import resources.Callback
import java.time.ZoneId
import java.util.Date
import java.util.EnumSet

/** The bill tab's state: the selected account with its bill and its budget billing, as the services give them. */
class PresenterModel(private val selectedAccount: GetSelectedAccountUseCase) : BaseScreenViewModel() {
    private var account: AccountDetailsOptions? = null

    /** The account's budget billing, handed to the budget billing screen; null until loaded. */
    @JvmField
    var budgetInfo: ScreenRequest? = null

    /** The selected account's bill; null until loaded or when the account has none. */
    val billing: AccountDetailsOptions.BillingDetails?
        get() = account?.billing

    /** The selected account as the budget billing screen reads it; null until loaded. */
    fun getAccount(): AccountDetails? {
        val options = account ?: return null
        return AccountDetails().apply {
            accountNumber = options.accountNumber
            accountAddress = options.details.primaryAddress
            isBudgetBillingEnrolled = options.detail?.budgetBilling ?: false
            isBudgetBillingEligible = budgetInfo?.available ?: false
            enrolled = options.detail?.paperless ?: false
            eligible = options.detail?.ebillEligible ?: false
            dueDate = options.billing?.dueDate?.let { Date.from(it.atStartOfDay(ZoneId.systemDefault()).toInstant()) }
            // The enrolled budget billing screen shows this date as the one the amount is due by: the bill's due date.
            budgetBilling.effectiveDate = dueDate
        }
    }

    /** Loads the selected account with its bill, then its legacy details and its budget billing; listeners hear of the loading flag and then of every change. */
    fun refresh() {
        setLoading(true)
        viewModelScope.launch {
            val result = selectedAccount(GetSelectedAccountUseCase.Params(EnumSet.of(AccountDetailsSection.Billing, AccountDetailsSection.Details)))
            isError = result !is UseCaseResult.Success
            if (result is UseCaseResult.Success) account = result.value
            val number = account?.accountNumber
            if (number == null) {
                setLoading(false)
                notifyChange()
                return@launch
            }
            // The screens the tab opens (bill breakdown, history) read the current account's details from the legacy account service.
            val legacy = DraratixMobileApplication.getServiceFactory().accountService
            legacy.loadAccountList { legacy.refreshAccountDetails(legacy.getCurrentAccount()) {
                BillingApi.service.getBudgetBillingInfo(number).enqueue(BudgetBillingHandler(Callback<ScreenRequest?> { budget ->
                    budgetInfo = budget.data
                    setLoading(false)
                    notifyChange()
                }, 0) as (Any?, Any?) -> Unit)
            } }
        }
    }
}
