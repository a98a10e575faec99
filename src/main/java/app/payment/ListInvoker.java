/*
 * Wraps two restart targets in one class. Each constructor fixes kind and maps its arguments into
 * the shared first to fifth fields. invoke switches on kind, casts the fields back to the target's
 * types and calls that target with the scope. The flags value in both branches is built from the
 * stored changed value.
 */
package app.payment;

import java.util.List;

// Restart lambda shared by two call sites: kind 0 re-invokes PaymentScreensKt2.WalletItemList,
// kind 1 re-invokes y.q0_2.a.
public final class ListInvoker implements K9.p_2 {

    // Arguments passed on to the selected target.
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fifth;
    public final Object fourth;
    public final int changed;

    public final int kind;

    // Sets kind 0.
    public ListInvoker(List items, K9.l onSelect, K9.l onDismiss, p0.d_2 style, K9.l onAddCard, int changed) {
        this.kind = 0;
        this.first = items;
        this.second = onSelect;
        this.third = onDismiss;
        // style goes into fifth and onAddCard into fourth. The kind 0 branch reads them back in
        // that crossed order.
        this.fifth = style;
        this.fourth = onAddCard;
        this.changed = changed;
    }

    // Sets kind 1.
    public ListInvoker(y.n0_2 formState, y.n0_2.d_2 ratchet, Object recomposeListener, Object onEvent, y.D_2 style, int changed) {
        // Here fourth holds onEvent and fifth holds style, matching the reads in the default
        // branch.
        this.kind = 1;
        this.first = formState;
        this.second = ratchet;
        this.third = recomposeListener;
        this.fourth = onEvent;
        this.fifth = style;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object scope, Object flags) {
        switch (kind) {
            case 0:
                h0.j_2 composeScope = (h0.j_2) scope;

                // The low bit is set before ga.b_2.i. For changed 6 the input is 7, and for
                // changed 7 it stays 7.
                int nextChanged = ga.b_2.i(changed | 1);
                p0.d_2 style2 = (p0.d_2) fifth;
                K9.l function1 = (K9.l) fourth;
                PaymentScreensKt2.WalletItemList((List) first, (K9.l) second, (K9.l) third, style2, function1, composeScope, nextChanged);
                return w9.A_2.a;

            default:
                // This reuses the locals declared under case 0, since a Java switch block shares
                // one scope across its cases.
                composeScope = (h0.j_2) scope;

                nextChanged = changed | 1;
                nextChanged = ga.b_2.i(nextChanged);
                y.n0_2 provider = (y.n0_2) first;
                y.n0_2.d_2 source = (y.n0_2.d_2) second;
                y.D_2 style = (y.D_2) fifth;
                Object fourthValue = fourth;
                Object thirdValue = third;
                // third and fourth stay typed as Object and are passed without a cast.
                y.q0_2.a(provider, source, thirdValue, fourthValue, style, composeScope, nextChanged);
                return w9.A_2.a;
        }
    }
}
