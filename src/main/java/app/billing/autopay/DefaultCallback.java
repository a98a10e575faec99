/*
 * Forwards one fixed action object to the stored callback when a() runs, choosing the object by
 * mode, and returns w9.A_2.a.
 */
package app.billing.autopay;

import app.payment2.PaymentSection;

import app.account.screen.BudgetNavAction;

public final class DefaultCallback implements K9.a_2 {
    public final int mode;
    public final K9.l callback;

    public DefaultCallback(int i, K9.l action) {
        this.mode = i;
        this.callback = action;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            // Mode 0 sends PaymentSection.Primary.Selected and mode 1 sends
            // AutoPayAction.NavigateTerms. Any other mode, such as 2 or -1, sends
            // BudgetNavAction.NavigateFAQs.
            case 0:
                this.callback.invoke(PaymentSection.Primary.Selected.instance);
                return w9.A_2.a;
            case 1:
                this.callback.invoke(AutoPayAction.NavigateTerms.instance);
                return w9.A_2.a;
            default:
                this.callback.invoke(BudgetNavAction.NavigateFAQs.instance);
                return w9.A_2.a;
        }
    }
}
