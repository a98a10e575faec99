package app.ui.handlers

import androidx.lifecycle.viewModelScope
import app.account3.GetSelectedAccountUseCase
import app.billing2.AccountListEntry
import app.billing2.MeterRepositoryImpl
import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.AppDependencies
import app.domain.usecase.UseCase.UseCaseResult
import app.model.AccountState
import app.settings3.SessionCache
import app.ui2.BaseScreenViewModel
import billing.AccountDetailsOptions
import com.draratix.mobile.DraratixMobileApplication
import kotlinx.coroutines.launch
import result.Result
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The outage tab's state: the selected account's outage status as the API gives it, which tells
 * the tab what to show and whether an outage can be reported. Change ids: 907 the status, 212 the
 * selected account, 216 a load finished, 465 a refresh is due.
 */
class RefreshViewModel : BaseScreenViewModel() {
    enum class Status { LOADING, LOADED, MAINTENANCE, FULL_MAINTENANCE, NON_PAY, INACTIVE, BLOCKED, ERROR, NON_SERVICE }

    @JvmField var status: Status = Status.LOADING
    /** Set after a report, so the next resume loads the status again. */
    @JvmField var needsRefresh = false
    /** Shown when the reply names no status for the account. */
    @JvmField var fallbackState: AccountState? = null
    @JvmField var accountState: AccountState? = null
    /** The outage calls of the signed-in account. */
    @JvmField var fetcher: MeterRepositoryImpl? = null
    /** Formats the estimated restoration time. */
    @JvmField var label: SimpleDateFormat? = null
    /** The signed-in session: the account the app shows. */
    @JvmField var session: SessionCache? = null
    /** The number of the account whose status is shown. */
    @JvmField var accountKey: String? = null
    /** The selected account as last loaded, until its status is loaded. */
    @JvmField var pendingAccount: AccountDetailsOptions? = null
    private var loadedKey: String? = null

    private val selectedAccount: GetSelectedAccountUseCase by lazy {
        val dependencies = DraratixMobileApplication.getInstance().generatedComponent() as AppDependencies
        AppComponent(dependencies, AppComponentImpl(dependencies)).getSelectedAccountUseCase()
    }

    fun setStatus(status: Status) {
        this.status = status
        notifyPropertyChanged(907)
    }

    /** Loads the selected account; a change of account is announced as 212. */
    fun load() {
        viewModelScope.launch {
            val result = selectedAccount(GetSelectedAccountUseCase.Params())
            if (result is UseCaseResult.Success) {
                pendingAccount = result.value
                if (result.value.accountNumber != accountKey) notifyPropertyChanged(212)
            } else {
                isError = true
                setStatus(Status.ERROR)
            }
        }
    }

    fun isValidAccount(accountNumber: String?): Boolean = !accountNumber.isNullOrEmpty()

    /** Whether the shown account's status is loaded and no refresh is due. */
    fun isDataLoaded(): Boolean = !needsRefresh && loadedKey != null && loadedKey == accountKey

    /** Loads the outage status of the account [accountKey] names. */
    fun loadData() {
        val key = accountKey ?: return
        needsRefresh = false
        setLoading(true)
        setStatus(Status.LOADING)
        viewModelScope.launch {
            when (val result = fetcher!!.fetchOutages(key)) {
                is Result.Success -> {
                    accountState = result.value.firstOrNull()?.let(::toState) ?: fallbackState
                    loadedKey = key
                    isError = false
                    setStatus(Status.LOADED)
                }
                is Result.GenericError -> {
                    isError = true
                    setStatus(when (result.error?.errorCode) {
                        "FN-ACCOUNT-FINALED", "FN-NON-SERVICE" -> Status.NON_SERVICE
                        "FN-ACCOUNT-NOPAY" -> Status.NON_PAY
                        "FN-ACCOUNT-INACTIVE" -> Status.INACTIVE
                        else -> Status.ERROR
                    })
                }
                Result.Loading -> {}
            }
            setLoading(false)
            notifyPropertyChanged(216)
            notifyChange()
        }
    }

    /** Loads the status again (the retry after an error). */
    fun refresh() = loadData()

    fun setErrorShown(shown: Boolean) {
        isError = shown
    }

    /** An outage can be reported for a loaded account with service and no outage reported yet. */
    fun canReport(): Boolean {
        val state = accountState ?: return false
        return status == Status.LOADED && state.accountNumber != null && state.notCutForNoPay &&
            !state.isAccountFinaled && state.outageReported == null
    }

    /** The map opens once the status is known. */
    fun isEnabled(): Boolean = status != Status.LOADING

    /** The estimated restoration time, formatted; null when none is given. */
    fun getRestoration(): String? =
        accountState?.estimatedRestorationTime?.let { label?.format(Date.from(it.toInstant())) }

    private fun toState(entry: AccountListEntry) = AccountState().apply {
        accountNumber = entry.accountNumber
        maskedAccountNumber = entry.maskedAccountNumber
        contactHomeNumber = entry.contactNumber
        auid = entry.auid
        maskedAddress = entry.maskedAddress ?: entry.address
        premiseNumber = entry.premiseId
        outageReported = entry.outageReported
        status = entry.status
        isActive = entry.status.equals("active", ignoreCase = true)
        isGasOnly = entry.isGasOnly
        isAccountFinaled = entry.isFinaled
        notCutForNoPay = !entry.isCutForNoPay
        isSmartMeterStatus = entry.isSmartMeter
        estimatedRestorationTime = entry.estimatedRestorationTime
    }
}
