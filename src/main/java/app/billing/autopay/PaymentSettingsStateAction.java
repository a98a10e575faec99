/*
 * Opens or closes payment-settings editing through a boolean state holder. Only kind 1 logs the
 * payment-settings edit event and sets the state true. Kinds 0, 2 and any other set it false. Each
 * call returns Unit.INSTANCE.
 */
package app.billing.autopay;

import app.compose.runtime.MutableStateHolder;
import app.feature.AnalyticsLogger;
import app.feature.PaymentEditAnalytics;
import app.functions.Action;
import results.Unit;

public final class PaymentSettingsStateAction implements Action {
    public final int kind;
    public final MutableStateHolder state;

    public PaymentSettingsStateAction(MutableStateHolder state, int kind) {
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
                AnalyticsLogger.logParameter(PaymentEditAnalytics.Event.payment_settings_edit);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Any kind above 2, or below 0, clears the state as well.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
