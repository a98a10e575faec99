package app.billing

import androidx.lifecycle.viewModelScope
import app.account3.GetSelectedAccountUseCase
import app.domain.usecase.UseCase.UseCaseResult
import app.ui2.BaseScreenViewModel
import billing.AccountDetailsOptions
import billing.AccountDetailsOptions.AccountDetailsSection
import kotlinx.coroutines.launch
import java.util.EnumSet

/** The bill tab's state: the selected account with its bill, as the account service gives it. */
class PresenterModel(private val selectedAccount: GetSelectedAccountUseCase) : BaseScreenViewModel() {
    private var account: AccountDetailsOptions? = null

    /** The selected account's bill; null until loaded or when the account has none. */
    val billing: AccountDetailsOptions.BillingDetails?
        get() = account?.billing

    fun getAccount(): AccountDetailsOptions? = account

    /** Loads the selected account with its bill again; listeners hear of the loading flag and then of every change. */
    fun refresh() {
        setLoading(true)
        viewModelScope.launch {
            val result = selectedAccount(GetSelectedAccountUseCase.Params(EnumSet.of(AccountDetailsSection.Billing, AccountDetailsSection.Details)))
            isError = result !is UseCaseResult.Success
            if (result is UseCaseResult.Success) account = result.value
            setLoading(false)
            notifyChange()
        }
    }
}
