package app.payment;

import app.feature.AnalyticsAction;
import app.feature.AnalyticsLogger;
import app.payment.form.CardFormState;

// Called when the payment method is edited.
public final class PaymentMethodAction implements K9.a_2 {

    public final CardFormState state;
    public final h0.j0_2 addingMethod;
    public final h0.j0_2 editing;

    public PaymentMethodAction(CardFormState state, h0.j0_2 addingMethod, h0.j0_2 editing) {
        this.state = state;
        this.addingMethod = addingMethod;
        this.editing = editing;
    }

    @Override
    public final Object a() {
        // Log the edit, then set addingMethod to true when there are no methods, otherwise set
        // editing with true.

        AnalyticsLogger.logParameter(AnalyticsAction.AnalyticsEvent.payment_method_edit);

        // methods must not be null. With no methods only addingMethod changes; editing stays as it
        // was.
        if (state.methods.isEmpty()) {
            Boolean enabled = Boolean.valueOf(true);
            addingMethod.setValue(enabled);
        } else {
            AmountText.setEditing(editing, true);
        }

        return w9.A_2.a;
    }
}
