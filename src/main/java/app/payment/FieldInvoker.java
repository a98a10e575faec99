/*
 * Keeps a promotion, three strings, an action and a modifier, and on each call passes them with
 * the cast scope to PaymentScreensKt.PromoCard. The promotion is the first argument in both the
 * constructor and the call, ahead of the label.
 */
package app.payment;

// Restart lambda that re-invokes PaymentScreensKt.PromoCard with the captured arguments.
public final class FieldInvoker implements K9.p_2 {

    // Arguments passed on to PromoCard.
    public final String label;
    public final String hint;
    public final String value;
    public final K9.a_2 onAction;
    public final t0.i_2 modifier;

    public final F0.b_2 promotion;

    public FieldInvoker(F0.b_2 promotion, String label, String hint, String value, K9.a_2 onAction, t0.i_2 modifier, int changed) {
        this.promotion = promotion;
        this.label = label;
        this.hint = hint;
        this.value = value;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        h0.j_2 composeScope = (h0.j_2) scope;

        int nextChanged = ga.b_2.i(1);
        String labelText = label;
        String hintText = hint;
        String valueText = value;
        K9.a_2 action = onAction;
        t0.i_2 mod = modifier;
        // label, hint and value are all Strings, so only matching the order keeps them in their
        // slots. The flags value comes from ga.b_2.i(1) on every call.
        PaymentScreensKt.PromoCard(promotion, labelText, hintText, valueText, action, mod, composeScope, nextChanged);
        return w9.A_2.a;
    }
}
