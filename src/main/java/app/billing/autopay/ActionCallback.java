/*
 * Runs one of two state updates, picked by mode, when a() is called. It writes a boolean into the
 * shared state through setValue and returns w9.A_2.a.
 */
package app.billing.autopay;

import app.feature.AnalyticsLogger;
import app.feature.AutoPayTracking;

public final class ActionCallback implements K9.a_2 {
    public final int mode;
    public final h0.j0_2 state;

    public ActionCallback(h0.j0_2 mutableState, int i) {
        this.mode = i;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                // Mode 0 logs the unenroll_cancel event before it clears the state, so the event
                // is already recorded if setValue throws.
                AnalyticsLogger.logParameter(AutoPayTracking.AnalyticsEvent.unenroll_cancel);
                this.state.setValue(false);
                return w9.A_2.a;
            // Mode 1, and any other mode value, sets the state to true without logging anything.
            case 1:
                this.state.setValue(true);
                return w9.A_2.a;
            default:
                this.state.setValue(true);
                return w9.A_2.a;
        }
    }
}
