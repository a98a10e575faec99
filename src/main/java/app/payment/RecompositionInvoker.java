/*
 * Keeps a form state, a change callback and the changed value, and forwards them with the cast
 * scope to AmountText.show on each call.
 */
package app.payment;

import app.payment.form.FormState;

// Restart lambda that re-invokes AmountText.show with the captured arguments.
public final class RecompositionInvoker implements K9.p_2 {

    // Arguments passed on to AmountText.show.
    public final FormState state;
    public final K9.l onChange;

    public final int changed;

    public RecompositionInvoker(FormState state, K9.l onChange, int changed) {
        this.state = state;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        h0.j_2 composeScope = (h0.j_2) scope;

        // The low bit is set first and the result goes to ga.b_2.i, so changed 4 gives an input of
        // 5.
        int nextChanged = changed | 1;
        int nextChanged2 = ga.b_2.i(nextChanged);
        AmountText.show(state, onChange, composeScope, nextChanged2);
        return w9.A_2.a;
    }
}
