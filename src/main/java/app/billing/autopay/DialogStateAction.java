/*
 * Sets or reads a boolean state holder depending on kind. Kinds 0, 1 and 4 set it false. Kind 2
 * logs the add-payment-method event and then sets it true, while kind 3 sets it true and then logs
 * the account-number help event.
 */
package app.billing.autopay;

import app.compose.runtime.MutableStateHolder;
import app.feature.AnalyticsAction;
import app.feature.AnalyticsLogger;
import app.feature.HelpEvent;
import app.functions.Action;
import results.Unit;

public final class DialogStateAction implements Action {
    public final int kind;
    public final MutableStateHolder state;

    public DialogStateAction(MutableStateHolder state, int kind) {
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
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                AnalyticsLogger.logParameter(AnalyticsAction.Event.add_payment_method);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                AnalyticsLogger.logParameter(HelpEvent.account_number_help);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Any other kind changes nothing and returns the held value instead of Unit.
                return this.state.getValue();
        }
    }
}
