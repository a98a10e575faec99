package app.payment;

import app.feature.AnalyticsAction;
import app.feature.AnalyticsLogger;
import kotlin.KotlinNothingValueException;

// Kind 0 logs the amount edit and sets the state to true; any other kind returns the state's
// value, which must not be null.
public final class PaymentAmountAction implements K9.a_2 {

    public final int kind;
    public final h0.j0_2 state;

    public PaymentAmountAction(h0.j0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                AnalyticsLogger.logParameter(AnalyticsAction.AnalyticsEvent.payment_amount_edit);

                Boolean enabled = Boolean.TRUE;
                state.setValue(enabled);

                return w9.A_2.a;

            default:
                // The state must hold an R0.q_2 or null; anything else fails this cast.
                R0.q_2 value = (R0.q_2) state.getValue();

                // A null value never returns: after F.c_2.d, a KotlinNothingValueException is
                // thrown.
                if (value == null) {
                    F.c_2.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }

                return value;
        }
    }
}
