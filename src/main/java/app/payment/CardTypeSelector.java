package app.payment;

import app.feature.AnalyticsAction;
import app.feature.AnalyticsLogger;
import kotlin.NoWhenBranchMatchedException;

// Handles the choice between adding a wallet card (true) and a temporary card (false): logs it,
// sends an AddPaymentMethod action and closes the pending and editing states.
public final class CardTypeSelector implements K9.l {

    public final K9.l onChange;
    public final h0.j0_2 pending;
    public final h0.j0_2 editing;

    public CardTypeSelector(K9.l onChange, h0.j0_2 pending, h0.j0_2 editing) {
        this.onChange = onChange;
        this.pending = pending;
        this.editing = editing;
    }

    @Override
    public final Object invoke(Object value) {
        // value must be a non-null Boolean; null throws NullPointerException on unboxing.
        boolean selected = ((Boolean) value).booleanValue();

        AnalyticsAction.AnalyticsEvent event;

        if (selected) {
            event = AnalyticsAction.AnalyticsEvent.add_wallet_card;
        } else {
            if (selected) {
                throw new NoWhenBranchMatchedException();
            }
            event = AnalyticsAction.AnalyticsEvent.add_temp_card;
        }

        AnalyticsLogger.logParameter(event);

        // The first argument is always false here; selected picks wallet or temporary card.
        PaymentAction.AddPaymentMethod action = new PaymentAction.AddPaymentMethod(false, selected);

        // The action is sent before pending and editing are reset, the reverse of
        // RejectSurchargeAction.
        onChange.invoke(action);

        Boolean reset = Boolean.FALSE;
        pending.setValue(reset);

        AmountText.setEditing(editing, false);
        return w9.A_2.a;
    }
}
