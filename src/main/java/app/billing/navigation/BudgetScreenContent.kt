package app.billing.navigation

import actions.NavigationAction
import app.ActionSupplier
import app.adapters.ThunkAdapter
import app.billing.ineligible.BudgetBillingIneligibleRoute
import com.draratix.mobile.ui.billing.budget.BudgetScreen

/**
 * Composable content for budget billing screen.
 * Delegates to BudgetBillingIneligibleRoute.
 */
internal class BudgetScreenContent(
    private val budgetViewModel: BudgetScreen,
    private val actionSupplier: ActionSupplier,
    private val navController: x2.k_2,
) : (x.l, x2.i_2, h0.j_2, Int) -> Unit {
    override fun invoke(
        scope: x.l,
        backStackEntry: x2.i_2,
        composer: h0.j_2,
        changed: Int,
    ) {
        // Each of the two callbacks below is kept between calls and rebuilt only when an input
        // check reports a change or the stored value equals h0.j_2.a_2.a.
        composer.L(-1474206601)
        val supplierChanged = composer.K(actionSupplier)
        var onNavigate = composer.k()
        if (supplierChanged || onNavigate == h0.j_2.a_2.a) {
            onNavigate = ThunkAdapter(9, actionSupplier)
            composer.A(onNavigate)
        }
        composer.z()
        composer.L(-1474204904)
        // Non-short-circuit: both inputs are always registered with the composer
        val inputsChanged = composer.p(navController) or composer.K(actionSupplier)
        var onUpdatePayment = composer.k()
        if (inputsChanged || onUpdatePayment == h0.j_2.a_2.a) {
            // Rebuilt when either navController or actionSupplier changed, since the action
            // captures both.
            onUpdatePayment = NavigationAction(navController, 6, actionSupplier)
            composer.A(onUpdatePayment)
        }
        composer.z()
        val activity = budgetViewModel.accountInfo
        // The stored values are cast to () -> Unit, so ThunkAdapter and NavigationAction must stay
        // function types or these casts throw.
        BudgetBillingIneligibleRoute(
            budgetViewModel.budgetData,
            activity,
            onNavigate as () -> Unit,
            onUpdatePayment as () -> Unit,
            null,
            composer,
            0
        )
    }
}
