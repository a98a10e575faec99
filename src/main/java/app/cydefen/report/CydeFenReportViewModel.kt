/*
 * Drives a guest outage-report screen: handleEvent writes field edits into private
 * MutableStateFlows, and state combines those flows with the account store's outage status into
 * one view state. For the ACE, DPL and PEPCO flavors, init runs an eligibility precheck, and its
 * result switches on a single meter status fetch; on ACE a feature flag also gates this.
 * Submitting builds a ReportOutageRequest from the current field values. On success it records the
 * report time in the account store and calls navigateStatus; on failure it sends an error message
 * through events.
 */
package app.cydefen.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppConfig
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import app.billing2.ReportOutageRequest
import app.feature.toErrorMessage
import com.draratix.mobile.R
import com.draratix.mobile.service.ServiceError
import app.settings3.FeaturesManager
import app.accounts.AccountStore as CydeFenViewModel
import app.settings.Opco
import app.textfield.UiText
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
import outage.GetMeterInfoUseCase as StatusService
import outage.GetMeterPrecheckUseCase as ReportService
import outage.ReportOutageUseCase as NavigateService

/**
 * Built through Factory, so navigateStatus comes from the caller while the other dependencies are
 * injected.
 */
class CydeFenReportViewModel @AssistedInject constructor(
    private val cydeFenViewModel: CydeFenViewModel,
    private val featuresManager: FeaturesManager,
    private val status: StatusService,
    private val report: ReportService,
    val navigateService: NavigateService,
    @Assisted private val navigateStatus: (UiText) -> Unit,
) : ViewModel() {
    /**
     * Index of the lights selection; the default 0 is sent as "AllOut".
     */
    private val step = MutableStateFlow(0)

    // Digits of the known phone number, at most the last ten
    private val phoneNumber = MutableStateFlow(
        cydeFenViewModel.guestInfo.value?.contactNumber?.filter { it.isDigit() }?.takeLast(10).orEmpty(),
    )
    /**
     * Filled by UpdateContactExt and shown as contactExt; submit sends an empty value as null.
     */
    private val zipCode = MutableStateFlow("")
    /**
     * Filled by UpdateDetails and shown as details; submit sends an empty value as null.
     */
    private val accountNumber = MutableStateFlow("")

    /**
     * True while the eligibility precheck runs; together with isSubmitted it drives the state's
     * isSubmitting.
     */
    private val isSubmitting = MutableStateFlow(false)
    /**
     * Not part of the view state; it only feeds isSending, and stays false when the precheck
     * fails.
     */
    private val isEligible = MutableStateFlow(false)
    /**
     * Shown as showMeterPing, and its first true value starts the status fetch.
     */
    private val isSending = MutableStateFlow(false)
    /**
     * Shown as pingLoading; true while the status fetch runs.
     */
    private val isLoading = MutableStateFlow(false)
    /**
     * Shown as pingSuccess; set from the fetch's isPingResult.
     */
    private val isValid = MutableStateFlow(false)
    /**
     * Holds the value from UpdateBreakerCheck, shown as pingBreakerChecked; submit does not read
     * it.
     */
    private val isRequestFailed = MutableStateFlow(false)
    /**
     * Shown as submitEnabled in the view state.
     */
    private val showError = MutableStateFlow(false)
    /**
     * True while submit's report call runs.
     */
    private val isSubmitted = MutableStateFlow(false)

    /**
     * Read once at construction: COMED sets the second and shared variants, PECO the first and
     * shared ones.
     */
    private val showsFirstVariant = AppConfig.flavor in arrayOf(Opco.PECO)
    private val showsSharedVariant = AppConfig.flavor in arrayOf(Opco.COMED, Opco.PECO)
    private val showsSecondVariant = AppConfig.flavor in arrayOf(Opco.COMED)
    /**
     * For any flavor outside this list isSending never turns true, so the status-fetch coroutine
     * stays suspended until viewModelScope is cancelled.
     */
    private val checksEligibility = AppConfig.flavor in arrayOf(Opco.ACE, Opco.DPL, Opco.PEPCO)

    /**
     * A default Channel is rendezvous, so send in submit suspends until a collector of events
     * takes the message; receiveAsFlow hands each message to one collector.
     */
    private val eventChannel = Channel<UiText>()
    val events = eventChannel.receiveAsFlow()

    /**
     * The casts below read values by position, so reordering this list breaks the mapping. DEFAULT
     * is shown before the first combination, and the upstream stops five seconds after the last
     * subscriber leaves.
     */
    val state: StateFlow<CydeFenReportViewState> = combine(
        listOf(
            cydeFenViewModel.outageStatus,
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
        )
    ) { values ->
        // The flows hold, in order: the chosen account's status, the lights selection, the
        // contact number, its extension, the details, and the flags below.
        CydeFenReportViewState(
            outageStatus = values[0] as model.ListItem?,
            lightStatus = values[1] as Int,
            contactNumber = values[2] as String,
            contactExt = values[3] as String,
            details = values[4] as String,
            showMeterPing = values[6] as Boolean,
            pingLoading = values[7] as Boolean,
            pingSuccess = values[8] as Boolean,
            pingBreakerChecked = values[9] as Boolean,
            uiFlags = CydeFenReportViewState.UIFlags(
                showsFirstVariant,
                showsSharedVariant,
                showsSecondVariant,
            ),
            submitEnabled = values[10] as Boolean,
            isSubmitting = values[5] as Boolean || values[11] as Boolean,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = CydeFenReportViewState.DEFAULT,
    )

    init {
        // Phone number validation: an empty number or one with ten digits passes
        viewModelScope.launch {
            // Reruns on every change of the four flows, and collectLatest stores only the newest
            // result.
            combine(
                cydeFenViewModel.guestInfo,
                phoneNumber,
                isSubmitting,
                isSending,
            ) { guestInfo, phoneNumber, isSubmitting, isSending ->
                val isPhoneValid = phoneNumber.isEmpty() || phoneNumber.filter { it.isDigit() }.length == 10
                // Submit is enabled only with guest info present and with neither the precheck nor
                // the meter section active; "(312) 555-0199" has ten digits and passes, while
                // "555-0199" has seven and fails.
                if (guestInfo != null && !isSending && !isSubmitting) isPhoneValid else false
            }.collectLatest {
                showError.value = it
            }
        }

        // Eligibility check
        viewModelScope.launch {
            if (!checksEligibility) return@launch
            val guestInfo = cydeFenViewModel.guestInfo.value ?: return@launch
            // Raising isSubmitting around the call disables submit and shows the busy state while
            // the precheck runs.
            isSubmitting.value = true
            val result = report(
                ReportService.Params(guestInfo.accountNumber, guestInfo.contactNumber.orEmpty(), guestInfo.auid.orEmpty()),
            )
            isSubmitting.value = false
            if (result is UseCase.UseCaseResult.Success) {
                // A null value counts as not eligible, and a non-success result leaves isEligible
                // false.
                isEligible.value = result.value.orFalse()
            }
        }

        // Follows the eligibility result once the feature flags are known
        viewModelScope.launch {
            if (!checksEligibility) return@launch
            // guestInfo is listed so that a change of guest info re-emits; its value is ignored.
            combine(
                cydeFenViewModel.guestInfo,
                isEligible,
                featuresManager.observe(FeaturesManager.FeatureKey.CydeFenReport),
            ) { _, isEligible, isFeatureEnabled ->
                if (AppConfig.flavor == Opco.ACE && isFeatureEnabled == false) {
                    // Only an explicit false flag blocks ACE; DPL and PEPCO follow eligibility
                    // alone.
                    return@combine false
                }
                // Otherwise the lambda's result is isEligible.
                isEligible
            }.collectLatest {
                isSending.value = it
            }
        }

        // Status fetch, started once isSending turns true
        viewModelScope.launch {
            // Suspends until isSending is first true; later changes do not restart or undo the
            // fetch, which runs once.
            isSending.first { it }
            isLoading.value = true
            val guestInfo = cydeFenViewModel.guestInfo.value ?: return@launch
            // The meter is pinged once; a meter that answers lets the guest skip the breaker check.
            val result = status(StatusService.Params(guestInfo.accountNumber, guestInfo.premiseId.orEmpty(), guestInfo.auid.orEmpty()))
            isLoading.value = false
            // Any non-success result, or a null value, leaves the ping marked as failed.
            isValid.value = (result as? UseCase.UseCaseResult.Success)?.value?.isPingResult.orFalse()
        }
    }

    /** Applies one of the screen's events: a field's new value, or the submit. */
    suspend fun handleEvent(event: OutageReportEvent) {
        // Each update event only writes its flow; state then re-emits through the combine above.
        when (event) {
            // NoOpEvent triggers submit, so handleEvent suspends until the report call finishes
            // and, on error, until the message is collected.
            OutageReportEvent.NoOpEvent -> submit()
            // BackEvent changes no state.
            OutageReportEvent.BackEvent -> Unit
            is OutageReportEvent.UpdateLightsSelection -> step.value = event.index
            is OutageReportEvent.UpdateContactExt -> zipCode.value = event.ext
            is OutageReportEvent.UpdateContactNumber -> phoneNumber.value = event.number
            is OutageReportEvent.UpdateDetails -> accountNumber.value = event.details
            is OutageReportEvent.UpdateBreakerCheck -> isRequestFailed.value = event.checked
        }
    }

    /**
     * Reports the outage of the chosen account; success goes on to the status screen, an error
     * is sent to the screen as an event.
     */
    private suspend fun submit() {
        // Without guest info submit returns without setting any flag.
        val guestInfo = cydeFenViewModel.guestInfo.value ?: return
        isSubmitted.value = true
        // The phone keeps its first ten digits here, unlike the last ten taken at construction:
        // "312-555-0199 x4" becomes 3125550199.
        val request = ReportOutageRequest(
            // Digits only, at most 10 of them
            phoneNumber.value.filter { it.isDigit() }.take(10),
            // Steps 0, 1 and 2 are all out, partly out and flickering.
            when (step.value) {
                // Any index other than 1 or 2, such as 5, also falls to "AllOut".
                1 -> "PartOut"
                2 -> "Flickering"
                else -> "AllOut"
            },
            guestInfo.auid,
            zipCode.value.ifEmpty { null },
            guestInfo.premiseId,
            guestInfo.accountNumber,
            accountNumber.value.ifEmpty { null },
        )
        val result = navigateService(NavigateService.Params(request))
        // Cleared before branching, so the busy state ends on both success and error.
        isSubmitted.value = false
        if (result is UseCase.UseCaseResult.Success) {
            // Stores the report under the account number, with the current time as a ZonedDateTime
            // string.
            cydeFenViewModel.putReported(guestInfo.accountNumber, java.time.ZonedDateTime.now().toString())
            navigateStatus(UiText.FormattedResource(R.string.guest_report_success))
        } else {
            // A GenericError supplies its own error; any other failure falls back to a new
            // ServiceError before being turned into a message.
            eventChannel.send(((result as? UseCase.UseCaseResult.GenericError)?.error ?: ServiceError()).toErrorMessage())
        }
    }

    /**
     * Dagger generates the implementation, and callers pass the navigation callback at creation
     * time.
     */
    @AssistedFactory
    interface Factory {
        fun create(navigateStatus: (UiText) -> Unit): CydeFenReportViewModel
    }
}
