/*
 * Drives a state holder by kind. Kinds 0, 2 and 5 set it false, while kind 4 and any other kind
 * set it true. Kind 1 logs the payment-method edit event and then sets it true. Kind 3 runs the
 * Action the holder stores and returns that Action's result instead of Unit.
 */
package app.billing.autopay;

import app.compose.runtime.MutableStateHolder;
import app.feature.AnalyticsLogger;
import app.feature.PaymentEditAnalytics;
import app.functions.Action;
import results.Unit;

public final class PaymentMethodStateAction implements Action {
    public final int kind;
    public final MutableStateHolder state;

    public PaymentMethodStateAction(MutableStateHolder state, int kind) {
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
                AnalyticsLogger.logParameter(PaymentEditAnalytics.Event.payment_method_edit);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                // The state holds a factory; its result is returned.
                return ((Action) this.state.getValue()).invoke();
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
