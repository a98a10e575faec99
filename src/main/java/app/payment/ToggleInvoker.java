package app.payment;

// Restart lambda that re-invokes PaymentScreensKt.ThankYouMessage with the captured arguments.
public final class ToggleInvoker implements K9.p_2 {

    // Arguments passed on to ThankYouMessage.
    public final t0.i_2 modifier;
    public final boolean enabled;

    public ToggleInvoker(t0.i_2 modifier, boolean enabled, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        h0.j_2 composeScope = (h0.j_2) scope;

        // Every restart passes the fixed value 7, whatever changed the constructor received; that
        // argument is not stored.
        int nextChanged2 = ga.b_2.i(7);
        PaymentScreensKt.ThankYouMessage(modifier, enabled, composeScope, nextChanged2);
        return w9.A_2.a;
    }
}
