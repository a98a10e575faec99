/*
 * Holds two untyped arguments and, on each call, casts them to the parameter types of the
 * composable that kind selects. An argument of the wrong type for its kind fails with
 * ClassCastException only when invoke runs, not at construction.
 */
package app.payment;

import terms.NetworkMonitor;
import terms.TermsScreen;

// Restart lambda shared by two composables; kind selects which one is re-invoked.
public final class SwitchInvoker implements K9.p_2 {

    // Arguments passed on to the selected composable.
    public final Object first;
    public final Object second;

    // 0 re-invokes PaymentConfirmation, anything else TermsRoute.
    public final int kind;

    public SwitchInvoker(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        h0.j_2 composeScope;
        int oldChanged;
        int newChanged;
        switch (kind) {
            case 0:
                composeScope = (h0.j_2) scope;

                // Each branch has its own fixed input to ga.b_2.i: 49 here and 1 in the other
                // branch.
                oldChanged = 49;
                newChanged = ga.b_2.i(oldChanged);
                PaymentScreensKt.PaymentConfirmation((F0.b_2) first, (t0.i_2) second, composeScope, newChanged);
                return w9.A_2.a;

            default:
                composeScope = (h0.j_2) scope;

                oldChanged = 1;
                newChanged = ga.b_2.i(oldChanged);
                // In this branch, first must be a K9.a_2 and second a NetworkMonitor.
                TermsScreen.TermsRoute((K9.a_2) first, (NetworkMonitor) second, composeScope, newChanged);
                return w9.A_2.a;
        }
    }
}
