/*
 * Stores two booleans and an element, and replays them into PaymentScreensKt.SafetyTips on each
 * call, with the cast scope and ga.b_2.i(1).
 */
package app.payment;

// Restart lambda that re-invokes PaymentScreensKt.SafetyTips with the captured arguments.
public final class FlagInvoker implements K9.p_2 {

    // Arguments passed on to SafetyTips.
    public final boolean safe;
    public final boolean verified;
    public final t0.i_2.a_2 element;

    public FlagInvoker(boolean safe, boolean verified, t0.i_2.a_2 element, int changed) {
        this.safe = safe;
        this.verified = verified;
        this.element = element;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        h0.j_2 composeScope = (h0.j_2) scope;

        int nextChanged = ga.b_2.i(1);
        boolean isVerified = verified;
        t0.i_2.a_2 target = element;
        // safe and verified keep their constructor order, and swapping them would still compile.
        PaymentScreensKt.SafetyTips(safe, isVerified, target, composeScope, nextChanged);
        return w9.A_2.a;
    }
}
