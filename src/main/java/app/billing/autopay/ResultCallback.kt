package app.billing.autopay

/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import analytics.Analytics
import analytics.AnalyticsTracker
*/
import android.webkit.GeolocationPermissions
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.cydefen.report.CydeFenReportViewModel
import app.cydefen.report.OutageReportEvent

/**
 * One callback whose behaviour is chosen by kind. first, second and the argument must have the
 * types that kind casts them to.
 */
class ResultCallback : Function1<Any, Unit> {

    val kind: Int
    val first: Any
    val second: Any

    /**
     * This constructor always sets kind 2, the geolocation branch, with first holding the callback
     * and second the origin.
     */
    constructor(pendingCallback: MutableState<*>, pendingOrigin: MutableState<*>) {
        kind = 2
        this.first = pendingCallback
        this.second = pendingOrigin
    }

    /**
     * kind 0 and 1 have their own branches. Any other value takes the geolocation branch and needs
     * MutableState holders.
     */
    constructor(second: Function<*>, first: Any, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Unit {
        when (kind) {
            0 -> {
                NotBuilt.call(first, "Analytics") // analytics.Analytics and AnalyticsTracker: no file holds them
                /*
                // The analytics event is tracked first, then the action is passed on, and finally
                // first's flag is reset to false.
                val bool = p1 as Boolean
                AnalyticsTracker.track(if (bool) Analytics.Event.add_wallet_bank else Analytics.Event.add_temp_bank)
                (second as Function1<AutoPayAction.AddPaymentMethod, Any?>)
                    .invoke(AutoPayAction.AddPaymentMethod(bool))
                (first as h0.j0_2).value = false
                return Unit
                */
            }
            1 -> {
                val event = p1 as OutageReportEvent
                // The dismiss event is built as BackEvent.
                if (event == OutageReportEvent.BackEvent) {
                    (second as Function0<*>).invoke()
                } else {
                    val cydeFenReportViewModel = first as CydeFenReportViewModel
                    // The event is handled inside viewModelScope, so the work is cancelled when
                    // the view model is cleared.
                    cydeFenReportViewModel.viewModelScope.launch {
                        cydeFenReportViewModel.handleEvent(event)
                    }
                }
                return Unit
            }
            else -> {
                val allow = p1 as Boolean
                val location = (first as MutableState<*>)
                    .value as GeolocationPermissions.Callback?
                if (location != null) {
                    // retain is false, so the answer applies only to this request. A null callback
                    // skips the answer.
                    location.invoke(
                        (second as MutableState<*>).value as String?,
                        allow, false
                    )
                }
                return Unit
            }
        }
    }
}
