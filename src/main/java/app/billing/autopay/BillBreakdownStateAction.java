/*
 * Runs one of four effects on a shared boolean state holder, chosen by kind. Kind 0 sets it false
 * and kind 1 sets it true. Kind 2 logs a learn-more event before setting it true, and any other
 * kind, negative included, logs a bill-breakdown event before setting it true. Each call returns
 * Unit.INSTANCE.
 */
package app.billing.autopay;

import app.compose.runtime.MutableStateHolder;
import app.feature.AnalyticsAction;
import app.feature.AnalyticsLogger;
import app.feature.LearnMoreAnalytics;
import app.functions.Action;
import results.Unit;

public final class BillBreakdownStateAction implements Action {
    public final int kind;
    public final MutableStateHolder state;

    public BillBreakdownStateAction(MutableStateHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                AnalyticsLogger.logParameter(LearnMoreAnalytics.Event.learn_more);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                AnalyticsLogger.logParameter(AnalyticsAction.Event.bill_breakdown);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
