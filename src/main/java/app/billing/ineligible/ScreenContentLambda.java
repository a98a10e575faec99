/*
 * Captures the arguments of BudgetBillingIneligibleRoute so the route can run later through the
 * two-argument invoke, which takes the j_2 from its first argument. The captured values are
 * forwarded unchanged, in constructor order.
 */
package app.billing.ineligible;

import K9.a_2;
import K9.p_2;

import app.compose.runtime.j_2;

import model.AccountDetails;
import model.ScreenRequest;

import w9.A_2;

public final class ScreenContentLambda implements p_2 {
    public final AccountDetails $host;
    public final ScreenRequest $uiState;
    public final a_2 $onSubmit;
    public final a_2 $onCancel;
    public final BudgetBillingIneligibleViewModel $viewModel;

    public ScreenContentLambda(AccountDetails host, ScreenRequest screenrequest, a_2 action, a_2 action1, BudgetBillingIneligibleViewModel budgetbillingineligibleviewmodel, int i) {
        $host = host;
        $uiState = screenrequest;
        $onSubmit = action;
        $onCancel = action1;
        $viewModel = budgetbillingineligibleviewmodel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        ((Integer) obj2).intValue();
        // The int handed to the route is computed from the constant 1, so it is the same on every
        // call.
        int i = ga.b_2.i(1);
        a_2 action1 = $onCancel;
        BudgetBillingIneligibleViewModel budgetbillingineligibleviewmodel = $viewModel;
        BudgetBillingIneligibleScreenKt.BudgetBillingIneligibleRoute($host, $uiState, $onSubmit, action1, budgetbillingineligibleviewmodel, composer, i);
        return A_2.a;
    }
}
