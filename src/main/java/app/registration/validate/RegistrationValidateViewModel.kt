/*
 * Drives the registration account-lookup screen: user edits and screen events arrive through
 * dispatch, and each is handled by a new SubmitActionJob that writes into private
 * MutableStateFlows. StateBuilder combines those flows into one RegistrationValidateViewState,
 * exposed as state. On Continue, only the fields needed by the selected ValidationType are
 * checked. If all of them pass, SubmitDataJob sends them to GetAccountValidationUseCase.
 * SubmitDataCollector then turns each emitted UiState into the submitting flag, a dialog Action,
 * lookup data on the parent RegistrationViewModel and one of the two navigation callbacks.
 */
package app.registration.validate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.GetAccountValidationUseCase
import app.domain.usecase.FlowingUseCase
import app.result.ErrorCode
import app.result.code
import app.registration.RegistrationViewModel
import app.settings.EnvironmentConfig
import app.settings.ProjectPrefix
import app.textfield.UiText
import com.draratix.mobile.R
import maintenance.Account
import validation.AccountValidation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * featureViewModel receives the lookup results and search query after a successful lookup; the two
 * navigation lambdas are the ones given to Factory.create.
 */
class RegistrationValidateViewModel(
    private val featureViewModel: RegistrationViewModel,
    private val repository: GetAccountValidationUseCase,
    private val navigateWebview: (Account?) -> Unit,
    private val navigateMultipleResults: () -> Unit
) : ViewModel() {

    /**
     * Starts at PHONE_SSN, matching the initial view state, so the first Continue checks phone and
     * SSN unless a SelectValidationType action arrives first.
     */
    private val validationType = MutableStateFlow(ValidationType.PHONE_SSN)

    private val phoneNumber = MutableStateFlow("")
    private val accountNumber = MutableStateFlow("")
    private val ssn = MutableStateFlow("")
    private val zipCode = MutableStateFlow("")

    /**
     * These flags change only when a validate method runs, not when the text changes, so an error
     * stays visible until that field is validated again.
     */
    private val phoneError = MutableStateFlow(false)
    private val accountError = MutableStateFlow(false)
    private val ssnError = MutableStateFlow(false)
    private val zipError = MutableStateFlow(false)

    private val isSubmitting = MutableStateFlow(false)
    /**
     * Holds Success as well as Error despite its name; Empty means no dialog, and ClearErrors puts
     * it back to Empty.
     */
    private val validationError = MutableStateFlow<Action>(Action.Empty)

    /**
     * Any change in any of these flows rebuilds the whole view state; WhileSubscribed(5000) keeps
     * the upstream running for five seconds after the last collector stops, and initial is served
     * until the first combined value arrives.
     */
    internal val state = combine(
        validationType,
        phoneNumber,
        phoneError,
        accountNumber,
        accountError,
        ssn,
        ssnError,
        zipCode,
        zipError,
        isSubmitting,
        validationError,
        StateBuilder::build
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), RegistrationValidateViewState.initial)

    /**
     * Each action gets its own coroutine in viewModelScope, so actions dispatched back to back do
     * not wait for each other.
     */
    internal fun dispatch(action: VerificationAction) = viewModelScope.launch {
        SubmitActionJob(action, this@RegistrationValidateViewModel).run()
    }

    /**
     * Fails only when shorter than 10 characters: "555123" (6) sets phoneError and returns false,
     * while an 11-character value passes.
     */
    internal fun validatePhoneNumber(): Boolean {
        phoneError.value = phoneNumber.value.length < 10
        return !phoneError.value
    }

    /**
     * Requires exactly the configured length, so inputs that are too short and too long both fail;
     * only the length is checked.
     */
    internal fun validateAccountNumber(): Boolean {
        accountError.value = accountNumber.value.length != accountNumberLength
        return !accountError.value
    }

    /**
     * Requires exactly 4 characters: "123" and "12345" both fail, and the characters themselves
     * are not inspected.
     */
    internal fun validateSsn(): Boolean {
        ssnError.value = ssn.value.length != 4
        return !ssnError.value
    }

    /**
     * Requires exactly 5 characters; as with the other checks, it sets the error flag and returns
     * the opposite of it.
     */
    internal fun validateZipCode(): Boolean {
        zipError.value = zipCode.value.length != 5
        return !zipError.value
    }

    /**
     * Outcome of a submit as seen by the screen; Error carries the title and message to display.
     */
    sealed interface Action {
        data object Empty : Action
        data class Error(val title: UiText.FormattedResource, val message: UiText) : Action
        data object Success : Action
    }

    /**
     * Takes only the two navigation callbacks; the other constructor arguments are not passed
     * through create.
     */
    fun interface Factory {
        fun create(
            navigateMultipleResults: () -> Unit,
            navigateWebview: (Account?) -> Unit
        ): RegistrationValidateViewModel
    }

    private companion object {
        /**
         * Read once, when the companion object is first initialized.
         */
        private val accountNumberLength: Int = EnvironmentConfig.accountNumberLength
        private val alertTypes: List<ProjectPrefix> = EnvironmentConfig.alertTypes
    }

    private object StateBuilder {

        /**
         * Maps the flows one to one and adds the configured accountNumberLength, so the screen
         * shows the same length that validateAccountNumber enforces; the other lengths keep their
         * defaults.
         */
        fun build(
            validationType: ValidationType,
            phoneNumber: String,
            phoneNumberError: Boolean,
            accountNumber: String,
            accountNumberError: Boolean,
            ssn: String,
            ssnError: Boolean,
            zipCode: String,
            zipError: Boolean,
            isSubmitting: Boolean,
            validationError: Action
        ): RegistrationValidateViewState {
            return RegistrationValidateViewState(
                validationType = validationType,
                phoneNumber = phoneNumber,
                phoneNumberError = phoneNumberError,
                accountNumber = accountNumber,
                accountNumberError = accountNumberError,
                accountNumberLength = accountNumberLength,
                ssn = ssn,
                ssnError = ssnError,
                zipCode = zipCode,
                zipError = zipError,
                isSubmitting = isSubmitting,
                validationError = validationError
            )
        }
    }

    /**
     * A new instance is made for each dispatched action and discarded when run returns.
     */
    private class SubmitActionJob(
        private val action: VerificationAction,
        private val viewModel: RegistrationValidateViewModel
    ) {

        suspend fun run() { when (action) {
            // -- data input from user
            is VerificationAction.SelectValidationType -> viewModel.validationType.value = action.type
            is VerificationAction.UpdatePhoneNumber -> viewModel.phoneNumber.value = action.number
            is VerificationAction.UpdateAccountNumber -> viewModel.accountNumber.value = action.number
            is VerificationAction.UpdateSSN -> viewModel.ssn.value = action.number
            is VerificationAction.UpdateZip -> viewModel.zipCode.value = action.number

            // -- data validation
            VerificationAction.ValidatePhoneNumber -> viewModel.validatePhoneNumber()
            // The Boolean results are ignored here; the only effect of these actions is the error
            // flag they set.
            VerificationAction.ValidateAccountNumber -> viewModel.validateAccountNumber()
            VerificationAction.ValidateSSN -> viewModel.validateSsn()
            VerificationAction.ValidateZip -> viewModel.validateZipCode()

            // -- screen events
            VerificationAction.NavigateUp -> TODO()
            VerificationAction.Continue -> {
                val validateInputs = when (viewModel.validationType.value) {
                    ValidationType.PHONE_SSN -> {
                        // The non-short-circuit and runs both validators, so both fields show
                        // their errors at once; with && a failing first field would leave the
                        // second field's flag unchanged.
                        viewModel.validatePhoneNumber() and viewModel.validateSsn()
                    }
                    ValidationType.ACCT_SSN -> {
                        viewModel.validateAccountNumber() and viewModel.validateSsn()
                    }
                    ValidationType.ACCT_ZIP -> {
                        viewModel.validateAccountNumber() and viewModel.validateZipCode()
                    }
                }
                if (validateInputs) {
                    // The network call runs in its own coroutine in viewModelScope, so it is
                    // cancelled together with the view model.
                    viewModel.viewModelScope.launch { SubmitDataJob(viewModel).run() }
                }
            }
            // Hides any Success or Error dialog by resetting it to Empty.
            VerificationAction.ClearErrors -> viewModel.validationError.value = Action.Empty
        } }
    }

    private class SubmitDataJob(private val viewModel: RegistrationValidateViewModel) {

        suspend fun run() {
            // Set before the request is built, so progress shows even before the use case emits
            // Loading.
            viewModel.isSubmitting.value = true
            // The params type follows validationType, and the field values are read at this
            // moment, so edits made later do not affect this request.
            viewModel.repository.asFlow(
                when (viewModel.validationType.value) {
                    ValidationType.PHONE_SSN -> {
                        GetAccountValidationUseCase.GetAccountValidationParams.ByPhoneSsn(
                            viewModel.phoneNumber.value,
                            viewModel.ssn.value
                        )
                    }
                    ValidationType.ACCT_SSN -> {
                        GetAccountValidationUseCase.GetAccountValidationParams.ByAccountSsn(
                            viewModel.accountNumber.value,
                            viewModel.ssn.value,
                        )
                    }
                    ValidationType.ACCT_ZIP -> {
                        GetAccountValidationUseCase.GetAccountValidationParams.ByAccountZip(
                            viewModel.accountNumber.value,
                            viewModel.zipCode.value,
                        )
                    }
                }
            ).collect(SubmitDataCollector(viewModel))
        }

        class SubmitDataCollector(
            private val viewModel: RegistrationValidateViewModel
        ) : FlowCollector<FlowingUseCase.UiState<AccountValidation?>> {

            /**
             * Every branch ends in an assignment or a navigation call, which is what lets the when
             * serve as a Unit expression.
             */
            override suspend fun emit(state: FlowingUseCase.UiState<AccountValidation?>): Unit = when (state) {
                FlowingUseCase.UiState.Loading -> viewModel.isSubmitting.value = true
                is FlowingUseCase.UiState.Success<*> -> {
                    viewModel.isSubmitting.value = false
                    // A Success carrying null only clears the submitting flag: no dialog is shown
                    // and there is no navigation.
                    with(viewModel) {
                        (state.value as AccountValidation?)?.let { response ->
                            featureViewModel.lookupResults.value = response.accounts
                            // multipleCustomers is checked first and takes precedence: a response
                            // with multipleCustomers true and three accounts goes to the
                            // multiple-results screen and leaves searchQuery untouched.
                            when {
                                response.multipleCustomers -> {
                                    validationError.value = Action.Success
                                    navigateMultipleResults()
                                }
                                response.accounts.isNotEmpty() -> {
                                    validationError.value = Action.Success
                                    // Uses the first account's auid, or "" when it is null;
                                    // navigateWebview then receives whatever selectedLookupResult
                                    // holds at that moment.
                                    featureViewModel.searchQuery.value = response.accounts.firstOrNull()?.auid.orEmpty()
                                    navigateWebview(featureViewModel.selectedLookupResult.value)
                                }
                                else -> validationError.value = Action.Error(
                                    title = UiText.FormattedResource(R.string.no_results_title),
                                    message = UiText.FormattedResource(R.string.no_results_body)
                                )
                            }
                        }
                    }
                }
                is FlowingUseCase.UiState.GenericError -> {
                    viewModel.isSubmitting.value = false
                    with(viewModel) {
                        // Three codes have fixed texts; any other code shows a generic title with
                        // the error's own errorMessage.
                        when (state.error.code) {
                            // Has the same outcome as a multipleCustomers success, but here
                            // navigation happens before Success is set.
                            ErrorCode.MULTIPLE_ACCOUNTS_FOUND -> {
                                navigateMultipleResults()
                                validationError.value = Action.Success
                            }
                            ErrorCode.NO_ACCOUNTS_FOUND -> {
                                validationError.value =
                                    Action.Error(
                                        title = UiText.FormattedResource(R.string.no_results_title),
                                        message = UiText.FormattedResource(R.string.no_results_body)
                                    )
                            }
                            ErrorCode.NO_PHONE_NUMBER_FOUND -> {
                                validationError.value =
                                    Action.Error(
                                        title = UiText.FormattedResource(R.string.registration_phone_error_title),
                                        message = UiText.FormattedResource(R.string.registration_phone_error_message)
                                    )
                            }
                            else -> validationError.value =
                                Action.Error(
                                    title = UiText.FormattedResource(R.string.something_went_wrong),
                                    message = UiText.CustomText(state.error.errorMessage)
                                )
                        }
                    }
                }
                // A network failure only clears the submitting flag; validationError keeps its
                // previous value, so no new dialog appears.
                FlowingUseCase.UiState.NetworkError -> viewModel.isSubmitting.value = false
            }
        }
    }
}
