/*
 * Drives an outage lookup screen: the user enters an account or phone number, and a continue
 * action validates it and moves on to one of two destinations. Seven private flows plus the
 * app-wide maintenance flow are combined into one view state, so any change to any of them
 * produces a new state. Every user event arrives as a DialogAction through submitAction, which
 * only writes those flows or starts use-case collections. Creating the view model immediately
 * reloads maintenance data and starts mirroring the ShowErrorDialog feature flag.
 */
package app.screens

import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import app.accounts.AccountStore as CydeFenViewModel
import startup.CertificateStore as OutageRepository
import outage.OutageValidationUseCase
import app.settings3.FeaturesManager
import app.ui2.AppViewModel
import app.ui2.ExpiringState
import app.util.combine.LabelCombineFlow
import app.util.combine.orFalse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import maintenance.MaintenanceOverrides

/**
 * The two navigation callbacks come from the caller through Factory; everything else is injected.
 */
class CydeFenValidateViewModel @AssistedInject constructor(
    private val appViewModel: AppViewModel,
    private val cydeFenViewModel: CydeFenViewModel,
    private val featuresManager: FeaturesManager,
    // Outages
    private val outageRepository: OutageRepository,
    private val validationUseCase: OutageValidationUseCase,
    // Callbacks
    @Assisted private val navigateStatus: () -> Unit,
    @Assisted private val navigateMultipleResults: () -> Unit
) : ViewModel() {

    /**
     * The complete set of inputs submitAction accepts: objects for button events, data classes
     * carrying edited text.
     */
    sealed class DialogAction {
        object ContinueAction : DialogAction()
        object ReloadMaintenanceAction : DialogAction()
        object CloseErrorDialogAction : DialogAction()

        data class UpdateAccountNumberAction(val number: String) : DialogAction()
        data class UpdatePhoneNumberAction(val number: String) : DialogAction()
    }

    /**
     * Used by ContinueAction only when phoneNumberState is empty.
     */
    private val accountNumberState = MutableStateFlow("")

    /**
     * A non-empty phone number takes precedence over the account number when validating.
     */
    private val phoneNumberState = MutableStateFlow("")

    /**
     * True only while the maintenance reload reports Loading, and folded into the state's loading
     * flag.
     */
    private val maintenanceModeState = MutableStateFlow(false)

    // App state
    private val loadingState = MutableStateFlow(false)
    /**
     * Set on a generic error or an empty account list; only CloseErrorDialogAction clears it.
     */
    private val submittingState = MutableStateFlow(false)
    /**
     * Mirrors the ShowErrorDialog feature flag, with a missing value treated as false.
     */
    private val showErrorDialogState = MutableStateFlow(false)
    /**
     * Set when validation fails with FN_ACCT_NO_PAY; nothing in this class resets it.
     */
    private val cutOutNonPayState = MutableStateFlow(false)

    /**
     * The array order must match the lambda's parameter order. WhileSubscribed(5000) keeps the
     * upstream running for five seconds after the last collector leaves, and DEFAULT is served
     * until the first combined value arrives.
     */
    val state = LabelCombineFlow<MaintenanceOverrides?, CydeFenValidateViewState>(arrayOf(
        accountNumberState,
        phoneNumberState,
        submittingState,
        appViewModel.maintenance,
        maintenanceModeState,
        loadingState,
        showErrorDialogState,
        cutOutNonPayState
    )) { accountNumber, phoneNumber, isSubmitting, maintenance, maintenanceOverride, isLoading, showErrorDialog, cutOutNonPay ->

        val combinedLoadingFlag = maintenanceOverride || isLoading
        // An active maintenance only counts while the feature flag is on; a forced one always does
        val combinedMaintenanceFlag =
            maintenance != null && (maintenance.isOutage && showErrorDialog || maintenance.isAll)

        CydeFenValidateViewState(
            accountNumber = accountNumber,
            phoneNumber = phoneNumber,
            showErrorDialog = isSubmitting,
            maintenanceMode = combinedMaintenanceFlag,
            isLoading = combinedLoadingFlag,
            isSubmitting = isLoading,
            isCutOutNonPay = cutOutNonPay
        )

    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000), CydeFenValidateViewState.DEFAULT)

    /**
     * Both jobs run in viewModelScope, so they are cancelled when the view model is cleared.
     */
    init {
        submitAction(DialogAction.ReloadMaintenanceAction)

        viewModelScope.launch {
            // collectLatest drops stale work if the flag changes again before handling finishes.
            featuresManager.observe<Boolean>(FeaturesManager.FeatureKey.ShowErrorDialog).collectLatest {
                showErrorDialogState.value = it.orFalse()
            }
        }
    }

    /**
     * Each call launches its own coroutine and returns at once, so callers never wait for the
     * validation or maintenance results.
     */
    fun submitAction(action: DialogAction) {
        viewModelScope.launch {
            when (action) {
                DialogAction.ContinueAction -> {
                    viewModelScope.launch {
                        // The inputs are read once, here; for example, phone "555" with account
                        // "123" gives ByPhone("555"), and edits made later do not affect this
                        // request.
                        val flow =
                            if (phoneNumberState.value.isNotEmpty()) validationUseCase.asFlow(
                                OutageValidationUseCase.Params.ByPhone(phoneNumberState.value)
                            ) else validationUseCase.asFlow(
                                OutageValidationUseCase.Params.ByAccount(accountNumberState.value)
                            )
                        flow.collect { result ->
                            when (result) {
                                is FlowingUseCase.UiState.GenericError -> {
                                    // Only this status name marks the account as cut off; any
                                    // other generic error just shows the error state.
                                    if (result.error.status.name == "FN_ACCT_NO_PAY") {
                                        cutOutNonPayState.value = true
                                    }

                                    // Clearing the stored accounts keeps an earlier successful
                                    // lookup from surviving a failed one.
                                    cydeFenViewModel.putAccounts(emptyList())
                                    loadingState.value = false
                                    submittingState.value = true
                                }
                                // A network error only stops the spinner; unlike a generic error,
                                // it sets no error flag.
                                FlowingUseCase.UiState.NetworkError -> {
                                    loadingState.value = false
                                }
                                is FlowingUseCase.UiState.Success -> {
                                    loadingState.value = false
                                    // A null success value leaves the stored accounts and the
                                    // navigation untouched.
                                    result.value?.let { accounts ->
                                        cydeFenViewModel.putAccounts(accounts)

                                        // For example, zero accounts raises the error flag, one
                                        // account goes to status, and three accounts go to the
                                        // multiple-results screen.
                                        when (accounts.size) {
                                            0 -> submittingState.value = true
                                            1 -> {
                                                // single() cannot throw here because this branch
                                                // only runs when the size is exactly 1.
                                                cydeFenViewModel.putAccountNumber(accounts.single().accountNumber)
                                                navigateStatus()
                                            }
                                            else -> navigateMultipleResults()
                                        }
                                    }
                                }
                                FlowingUseCase.UiState.Loading -> {
                                    loadingState.value = true
                                }
                            }
                        }
                    }
                }
                DialogAction.ReloadMaintenanceAction -> {
                    viewModelScope.launch {
                        // UseCase.EmptyParams is passed because the maintenance reload takes no
                        // input.
                        val flow = outageRepository.asFlow(UseCase.EmptyParams)
                        flow.collect { result ->
                            when (result) {
                                is FlowingUseCase.UiState.GenericError -> {
                                    maintenanceModeState.value = false
                                }
                                FlowingUseCase.UiState.NetworkError -> {
                                    maintenanceModeState.value = false
                                }
                                is FlowingUseCase.UiState.Success -> {
                                    // Every terminal result clears the flag; only a non-null
                                    // success value is stored app-wide.
                                    maintenanceModeState.value = false
                                    result.value?.let {
                                        appViewModel.putMaintenance(ExpiringState.Maintenance(it))
                                    }
                                }
                                FlowingUseCase.UiState.Loading -> {
                                    maintenanceModeState.value = true
                                }
                            }
                        }
                    }
                }
                DialogAction.CloseErrorDialogAction -> {
                    // This only clears the error flag; cutOutNonPayState stays as it was.
                    submittingState.value = false
                }
                is DialogAction.UpdateAccountNumberAction -> {
                    // emit on a MutableStateFlow does not suspend; it replaces the value like an
                    // assignment.
                    accountNumberState.emit(action.number)
                }
                is DialogAction.UpdatePhoneNumberAction -> {
                    phoneNumberState.emit(action.number)
                }
            }
        }
    }

    /**
     * Dagger generates this factory so that callers can supply the navigation lambdas at creation
     * time.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            navigateStatus: () -> Unit,
            navigateMultipleResults: () -> Unit
        ): CydeFenValidateViewModel
    }
}
