/*
 * Opens or closes a learn-more view through a boolean state holder. Kind 1 logs the learn-more
 * event and sets the state true. Every other kind, named or default, sets it false. Each call
 * returns Unit.INSTANCE.
 */
package app.billing.autopay;

import app.compose.runtime.MutableStateHolder;
import app.feature.AnalyticsLogger;
import app.feature.LearnMoreAnalytics;
import app.functions.Action;
import results.Unit;

public final class LearnMoreStateAction implements Action {
    public final int kind;
    public final MutableStateHolder state;

    public LearnMoreStateAction(MutableStateHolder state, int kind) {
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
                AnalyticsLogger.logParameter(LearnMoreAnalytics.Event.learn_more);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Any kind outside 0 to 3, negative included, lands here and clears the state too.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
