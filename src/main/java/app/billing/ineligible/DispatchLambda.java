/*
 * Packs a target, two operands and a flag int into one object whose two-argument invoke picks a
 * call by $id. Case 0 renders BudgetBillingIneligibleScreen from a view state and two actions.
 * Case 1 forwards to ZalbetiaDXAImpl.a and returns its result, and every other id calls g on a
 * p0.d_2 target. In each branch the first invoke argument is cast to j_2 and handed on.
 */
package app.billing.ineligible;

import K9.a_2;
import K9.p_2;

import android.view.View;

import com.zalbetia.dxa.buildercommon.ZalbetiaDXAImpl;

import app.compose.runtime.j_2;

import w9.A_2;

public final class DispatchLambda implements p_2 {
    public final int $id;
    public final Object $target;
    public final Object $first;
    public final Object $second;
    public final int $flags;

    /**
     * Arguments arrive in the order target, first, second, flags, id, so the branch selector is
     * the last int, not the first.
     */
    public DispatchLambda(Object obj, Object obj2, Object obj3, int i, int i3) {
        this.$id = i3;
        this.$target = obj;
        this.$first = obj2;
        this.$second = obj3;
        this.$flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.$id) {
            case 0: {
                j_2 composer = (j_2) obj;
                ((Integer) obj2).intValue();
                // The second invoke argument is only unboxed here, and the int handed on comes
                // from $flags. This branch sets bit 0 before passing $flags to ga.b_2.i, while the
                // default branch sets it on the result.
                int idx = ga.b_2.i(this.$flags | 1);
                a_2 action = (a_2) this.$first;
                a_2 action2 = (a_2) this.$second;
                BudgetBillingIneligibleScreenKt.BudgetBillingIneligibleScreen((BudgetBillingIneligibleViewState) this.$target, action, action2, composer, idx);
                return A_2.a;
            }
            case 1: {
                j_2 composer2 = (j_2) obj;
                int intValue = (Integer) obj2;
                return ZalbetiaDXAImpl.a((ZalbetiaDXAImpl) this.$target, (String) this.$first, (View) this.$second, this.$flags, composer2, intValue);
            }
            default: {
                j_2 composer3 = (j_2) obj;
                ((Integer) obj2).intValue();
                int updatedFlags = ga.b_2.i(this.$flags) | 1;
                ((p0.d_2) this.$target).g(this.$first, this.$second, composer3, updatedFlags);
                return A_2.a;
            }
        }
    }
}
