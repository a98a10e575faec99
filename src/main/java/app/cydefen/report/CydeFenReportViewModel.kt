package app.cydefen.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppConfig
import app.domain.outage.NavigateService
import app.domain.outage.ReportService
import app.domain.outage.StatusService
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import app.settings3.FeaturesManager
import app.cydefen.CydeFenViewModel
import app.settings.Opco
import app.textfield.UiText
import app.util.combine.combine
import app.util.combine.orFalse
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CydeFenReportViewModel @AssistedInject constructor(
    private val cydeFenViewModel: CydeFenViewModel,
    private val featuresManager: FeaturesManager,
    private val report: ReportService,
    private val status: StatusService,
    private val navigate: NavigateService,
    @Assisted private val navigateStatus: (UiText) -> Unit,
) : ViewModel() {
    private val step = MutableStateFlow(0)

    // Digits of the known phone number, at most the last ten
    private val phoneNumber = MutableStateFlow(
        cydeFenViewModel.guestInfo.value?.phoneNumber?.filter { it.isDigit() }?.takeLast(10).orEmpty(),
    )
    private val zipCode = MutableStateFlow("")
    private val accountNumber = MutableStateFlow("")

    private val isSubmitting = MutableStateFlow(false)
    private val isEligible = MutableStateFlow(false)
    private val isSending = MutableStateFlow(false)
    private val isLoading = MutableStateFlow(false)
    private val isValid = MutableStateFlow(false)
    private val isRequestFailed = MutableStateFlow(false)
    private val showError = MutableStateFlow(false)
    private val isSubmitted = MutableStateFlow(false)

    /**
     * Flavor checks are evaluated once, when the view model is created.
     */
    private val showsFirstVariant = AppConfig.flavor in arrayOf(Opco.PECO)
    private val showsSharedVariant = AppConfig.flavor in arrayOf(Opco.COMED, Opco.PECO)
    private val showsSecondVariant = AppConfig.flavor in arrayOf(Opco.COMED)
    private val checksEligibility = AppConfig.flavor in arrayOf(Opco.ACE, Opco.DPL, Opco.PEPCO)

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and each event
     * reaches only one collector.
     */
    private val eventChannel = Channel<Unit>()
    val events = eventChannel.receiveAsFlow()

    val state: StateFlow<CydeFenReportViewState> = combine(
        cydeFenViewModel.guestInfo,
        step,
        phoneNumber,
        zipCode,
        accountNumber,
        isSubmitting,
        isSending,
        isLoading,
        isValid,
        isRequestFailed,
        showError,
        isSubmitted,
    ) {
            guestInfo,
            step,
            phoneNumber,
            zipCode,
            accountNumber,
            isSubmitting,
            isAlreadyReported,
            isLoading,
            isValid,
            isRequestFailed,
            showError,
            isSubmittedOutage,
        ->
        CydeFenReportViewState(
            guestInfo = guestInfo,
            step = step,
            phoneNumber = phoneNumber,
            zipCode = zipCode,
            accountNumber = accountNumber,
            showError = isAlreadyReported,
            isAlreadyReported = isLoading,
            isLoading = isValid,
            isValid = isRequestFailed,
            uiFlags = CydeFenReportViewState.UIFlags(
                showsFirstVariant,
                showsSharedVariant,
                showsSecondVariant,
            ),
            submitEnabled = showError,
            isSubmitting = isSubmitting || isSubmittedOutage,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = CydeFenReportViewState.DEFAULT,
    )

    init {
        // Phone number validation: an empty number or one with ten digits passes
        viewModelScope.launch {
            combine(
                cydeFenViewModel.guestInfo,
                phoneNumber,
                isSubmitting,
                isSending,
                isLoading,
                isValid,
                isRequestFailed,
            ) { guestInfo, phoneNumber, isSubmitting, isSending, _, _, _ ->
                val isPhoneValid = phoneNumber.isEmpty() || phoneNumber.filter { it.isDigit() }.length == 10
                if (guestInfo != null && !isSending && !isSubmitting) isPhoneValid else false
            }.collectLatest {
                showError.value = it
            }
        }

        // Eligibility check
        viewModelScope.launch {
            // Only ACE, DPL and PEPCO check eligibility. For other flavors isEligible and
            // isSending stay false, so the status fetch never starts.
            if (!checksEligibility) return@launch
            // Holding isSubmitting true during the report call keeps the phone check below at
            // false until it finishes.
            isSubmitting.value = true
            val guestInfo = cydeFenViewModel.guestInfo.value ?: return@launch
            val result = report(
                ReportService.Params(guestInfo.accountNumber, guestInfo.phoneNumber.orEmpty(), guestInfo.premiseNumber),
            )
            isSubmitting.value = false
            // Only a Success changes isEligible; a failure or null data leaves it false.
            if (result is UseCase.UseCaseResult.Success) {
                isEligible.value = result.data.orFalse()
            }
        }

        // Follows the eligibility result once the feature flags are known
        viewModelScope.launch {
            if (!checksEligibility) return@launch
            combine(
                cydeFenViewModel.guestInfo,
                isEligible,
                featuresManager(FeaturesManager.FeatureKey.CydeFenReport),
            ) { _, isEligible, isFeatureEnabled ->
                if (AppConfig.flavor == Opco.ACE) {
                    isFeatureEnabled == false
                }
                // The lambda's result is isEligible.
                isEligible
            }.collectLatest {
                isSending.value = it
            }
        }

        // Status fetch, started once isSending turns true
        viewModelScope.launch {
            // Suspends until isSending first becomes true, so the status fetch runs at most once.
            // If it never turns true, this waits until viewModelScope is cancelled.
            isSending.first { it }
            isLoading.value = true
            val guestInfo = cydeFenViewModel.guestInfo.value ?: return@launch
            status(StatusService.Params(guestInfo.accountNumber, guestInfo.address.orEmpty(), guestInfo.premiseNumber))
                .collect { result ->
                    when (result) {
                        FlowingUseCase.UseCaseResult.Loading -> isLoading.value = true
                        FlowingUseCase.UseCaseResult.Unauthenticated -> isLoading.value = false
                        is FlowingUseCase.UseCaseResult.Error -> isLoading.value = false
                        is FlowingUseCase.UseCaseResult.Success -> {
                            isLoading.value = false
                            val outageStatus = result.data
                            // A null status gives false. Otherwise canReport is required, and a
                            // restricted report also needs a reason without "improper" (any case).
                            // For example, canReport and hasRestriction with reason "Improper use"
                            // gives false, a null reason gives false, and no restriction gives
                            // true.
                            isValid.value = outageStatus?.let {
                                val isRestricted = it.canReport && it.hasRestriction
                                val isProper = it.reason?.let { reason ->
                                    !reason.contains("improper", ignoreCase = true)
                                }.orFalse()
                                it.canReport && (!isRestricted || isProper)
                            }.orFalse()
                        }
                    }
                }
        }
    }

    @AssistedFactory
    interface Factory {
        /**
         * navigateStatus is supplied by the caller at creation rather than by the injector.
         */
        fun create(navigateStatus: (UiText) -> Unit): CydeFenReportViewModel
    }
}
