/*
 * Commits a pending payment choice from three state holders into a callback, with kind picking one
 * of two flows. A non-zero kind accepts a card surcharge. It logs two analytics events, sends
 * either an update for the selected card or a plain submit, resets the three holders, and finally
 * sends a surcharge agreement. Kind 0 instead sends the autopay amount and date settings read from
 * the first two holders and hides the third.
 */
package app.billing.autopay;

import app.feature.AnalyticsLogger;
import feature.PaymentAnalytics;
import functions.Action;
import functions.Function1;
import lang.Unit;
import app.payment2.Card;
import options.PaymentOptions;
import app.payment.AmountText;
import app.payment.PaymentAction;
import app.compose.runtime.MutableStateHolder;

public final class PaymentStateAction implements Action {
    public final int kind;
    public final Function1 callback;
    public final MutableStateHolder selectedState;
    public final MutableStateHolder busyState;
    public final MutableStateHolder visibilityState;
    public PaymentStateAction(Function1 cb, MutableStateHolder holderA, MutableStateHolder holderB, MutableStateHolder holderC, int i) {
        this.kind = i;
        this.callback = cb;
        this.selectedState = holderA;
        this.busyState = holderB;
        this.visibilityState = holderC;
    }
    @Override
    public final Object run() {
        // Any non-zero kind takes the surcharge path, not just 1.
        if (this.kind != 0) {
            final PaymentAnalytics.AnalyticsEvent ev1 = PaymentAnalytics.AnalyticsEvent.accept_surcharge;
            AnalyticsLogger.logParameter(ev1);

            final PaymentAnalytics.AnalyticsEvent ev2 = PaymentAnalytics.AnalyticsEvent.card_selected;
            AnalyticsLogger.logParameter(ev2);

            final Function1 cb = this.callback;
            final MutableStateHolder msh1 = this.selectedState;
            final Card selected = (Card) msh1.getValue();
            // With no card chosen, the callback gets Submit instead of a method update, so exactly
            // one of the two is sent before the agreement.
            if (selected != null) {
                final PaymentAction.UpdatePaymentMethod action = new PaymentAction.UpdatePaymentMethod(selected);
                cb.invoke(action);
            } else {
                final PaymentAction.Submit submit = PaymentAction.Submit.INSTANCE;
                cb.invoke(submit);
            }
            msh1.setValue(null);
            final Boolean valFalse2 = Boolean.FALSE;
            final MutableStateHolder msh2 = this.busyState;
            msh2.setValue(valFalse2);
            final MutableStateHolder msh3 = this.visibilityState;
            AmountText.setVisible(msh3, false);
            // Sent last, after the selection, busy flag and amount visibility have been reset.
            final PaymentAction.AgreeSurcharge agree = new PaymentAction.AgreeSurcharge(true);
            cb.invoke(agree);
            final Unit unit = Unit.INSTANCE;
            return unit;
        }
        final Function1 cb2 = this.callback;
        final MutableStateHolder msh4 = this.selectedState;
        // In this flow the first holder holds a SelectedOption and the second a BusyOption, not a
        // card and a flag. The amount setting is sent before the date setting.
        final PaymentOptions.SelectedOption opt = (PaymentOptions.SelectedOption) msh4.getValue();
        final AutoPayAction.ChangePaymentAmountSetting amountAction = new AutoPayAction.ChangePaymentAmountSetting(opt);
        cb2.invoke(amountAction);
        final MutableStateHolder msh5 = this.busyState;
        final PaymentOptions.BusyOption busy = (PaymentOptions.BusyOption) msh5.getValue();
        final AutoPayAction.ChangePaymentDateSetting dateAction = new AutoPayAction.ChangePaymentDateSetting(busy);
        cb2.invoke(dateAction);
        final Boolean valFalse = Boolean.FALSE;
        final MutableStateHolder msh6 = this.visibilityState;
        msh6.setValue(valFalse);
        final Unit unit2 = Unit.INSTANCE;
        return unit2;
    }
}
