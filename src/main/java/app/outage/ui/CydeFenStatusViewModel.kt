/*
 * Turns the account store's current outage item and the use case's reportedOutage flow into one
 * CydeFenStatusViewState. Each new outage item triggers a use-case update with that item's id and
 * location text. The resulting reportedOutage feeds the exposed state directly. It also feeds a
 * second pipeline that derives the ETR flag, writes it into justReportedState, and so loops back
 * into the state combine.
 */
package app.outage.ui

import app.util.combine.orFalse
import app.accounts.AccountStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.PreferenceRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import outage.GetOutageStatusUseCase

class CydeFenStatusViewModel(
    cydeFenViewModel: AccountStore,
    private val preferenceRepository: PreferenceRepository,
    private val outageRepository: GetOutageStatusUseCase
) : ViewModel() {

    private val outageStatusFlow = cydeFenViewModel.outageStatus
    private val justReportedState = MutableStateFlow(false)

    /**
     * Despite its name, justReportedState carries the ETR flag into showETR, while justReported
     * comes only from reportedOutage being non-null. Upstreams stay active for 1000 ms after the
     * last subscriber leaves, so a brief resubscribe does not restart them.
     */
    val state = combine(
        outageStatusFlow,
        justReportedState,
        outageRepository.reportedOutage,
    ) { status, showEtr, reportedOutage ->
        CydeFenStatusViewState(
            outageStatus = status,
            justReported = reportedOutage != null,
            reportedOutage = reportedOutage,
            showETR = showEtr
        )
    }.stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(1000),
        initialValue = CydeFenStatusViewState(outageStatus = outageStatusFlow.value)
    )

    init {
        viewModelScope.launch {
            // collectLatest cancels an update still suspended when a newer item arrives, so only
            // the latest item's query completes.
            outageStatusFlow.collectLatest {
                outageRepository.update(
                    GetOutageStatusUseCase.Query(
                        it?.id.orEmpty(),
                        // Falls back to the description when no address is set
                        it?.address ?: it?.description.orEmpty()
                    )
                )
            }
        }

        // ETR is shown when the status flags it or an outage has been reported
        viewModelScope.launch {
            // For example, a status without ETR plus a non-null reportedOutage still yields true.
            combine(outageStatusFlow, outageRepository.reportedOutage) { status, reportedOutage ->
                status?.hasEtr.orFalse() || reportedOutage != null
            }.collect(ShowEtrCollector())
        }
    }

    private inner class ShowEtrCollector : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            justReportedState.value = value
        }
    }
}
