package app.payment;

import app.feature.AnalyticsAction;
import app.feature.AnalyticsLogger;

// Called when the surcharge is rejected.
public final class RejectSurchargeAction implements K9.a_2 {

    public final K9.l onEvent;
    public final h0.j0_2 pending;
    public final h0.j0_2 editing;

    public RejectSurchargeAction(K9.l onEvent, h0.j0_2 pending, h0.j0_2 editing) {
        this.onEvent = onEvent;
        this.pending = pending;
        this.editing = editing;
    }

    @Override
    public final Object a() {
        // Log the rejection, set the pending state to false, set editing with true and send
        // AgreeSurcharge(false).

        AnalyticsLogger.logParameter(AnalyticsAction.AnalyticsEvent.reject_surcharge);

        // States change here before the action is sent, and editing is set to true, whereas
        // CardTypeSelector sends first and sets editing to false.
        Boolean reset = Boolean.FALSE;
        pending.setValue(reset);

        AmountText.setEditing(editing, true);

        PaymentAction.AgreeSurcharge action = new PaymentAction.AgreeSurcharge(false);
        onEvent.invoke(action);
        return w9.A_2.a;
    }
}
