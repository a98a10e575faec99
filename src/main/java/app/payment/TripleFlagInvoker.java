/*
 * Stores three booleans and a result callback, and passes them to
 * PaymentScreensKt.TimeframeSection on every call, with the cast scope and ga.b_2.i(1).
 */
package app.payment;

// Restart lambda that re-invokes PaymentScreensKt.TimeframeSection with the captured arguments.
public final class TripleFlagInvoker implements K9.p_2 {

    // Arguments passed on to TimeframeSection.
    public final boolean isEnabled;
    public final boolean isSaved;
    public final boolean isDefault;
    public final K9.a_2 onResult;

    public TripleFlagInvoker(boolean isEnabled, boolean isSaved, boolean isDefault, K9.a_2 onResult, int changed) {
        this.isEnabled = isEnabled;
        this.isSaved = isSaved;
        this.isDefault = isDefault;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        h0.j_2 composeScope = (h0.j_2) scope;

        int nextChanged = ga.b_2.i(1);
        boolean defaultFlag = isDefault;
        K9.a_2 action = onResult;
        // The three booleans are adjacent, so only matching the constructor order keeps each flag
        // in its slot.
        PaymentScreensKt.TimeframeSection(isEnabled, isSaved, defaultFlag, action, composeScope, nextChanged);
        return w9.A_2.a;
    }
}
