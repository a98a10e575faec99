/*
 * Maps a mode number to a single action object and hands it to the stored callback when a() runs.
 * Mode 5 also logs an analytics event first, and each branch returns w9.A_2.a.
 */
package app.billing.autopay;

import app.feature.AnalyticsLogger;
import app.feature.ErrorTracking;

import app.guest.GuestNavigationEvent;

import app.payment.PaymentAction;

import app.registration.picker.NavigationResult;

public final class EventDispatcher implements K9.a_2 {
    /**
     * Fixed at construction: 0 sends Modify, 1 NavigateTerms, 2 OpenOutageStatus, 3
     * NavigatePaperless, 4 ViewTerms and 5 Reload. Any other value falls through to
     * NavigateUpResult.
     */
    public final int mode;
    public final K9.l callback;

    public EventDispatcher(int mode, K9.l callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                callback.invoke(AutoPayAction.Modify.instance);
                return w9.A_2.a;
            case 1:
                callback.invoke(AutoPayAction.NavigateTerms.instance);
                return w9.A_2.a;
            case 2:
                callback.invoke(GuestNavigationEvent.OpenOutageStatus.instance);
                return w9.A_2.a;
            case 3:
                callback.invoke(PaymentAction.NavigatePaperless.INSTANCE);
                return w9.A_2.a;
            case 4:
                callback.invoke(PaymentAction.ViewTerms.INSTANCE);
                return w9.A_2.a;
            case 5:
                // The error_retry event is logged before Reload is dispatched, so it is recorded
                // even if the callback throws.
                AnalyticsLogger.logParameter(ErrorTracking.AnalyticsEvent.error_retry);
                callback.invoke(PaymentAction.Reload.INSTANCE);
                return w9.A_2.a;
            default:
                // Reached for every mode outside 0 to 5, for example 6 or -1.
                callback.invoke(NavigationResult.NavigateUpResult.instance);
                return w9.A_2.a;
        }
    }
}
