/*
 * Renders the budget summary destination. It casts the navigation arguments and caches one
 * callback built from the outage view model. That callback goes to BudgetSummaryScreen along with
 * the budget model's view model and current state.
 */
package app.billing.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.actions.OutageViewTask
import app.budget.summary.BudgetSummaryScreen
import app.common.OutageViewModel
import com.draratix.mobile.ui.billing.budget.BudgetScreen

class BudgetSummaryRoute(
    val budgetViewModel: BudgetScreen,
    val viewModel: OutageViewModel
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        scope: Any?,
        backStackEntry: Any?,
        composerArg: Any?,
        changedFlags: Any?
    ): Unit {
        val composable = scope as AnimatedContentScope
        val entry = backStackEntry as NavBackStackEntry
        val composer = composerArg as Composer
        val model = budgetViewModel
        composer.startReplaceableGroup(-1474215497)
        val vm = viewModel
        // The view model is compared by equality. The callback is rebuilt only when a non-equal
        // view model arrives, or on first composition when the slot holds Composer.Empty.
        val changed = composer.changed(vm)
        var value = composer.rememberedValue()
        if (changed || value === Composer.Empty) {
            value = OutageViewTask(12, vm)
            composer.updateRememberedValue(value)
        }
        val onView = value as () -> Unit
        composer.endReplaceableGroup()
        // State is read after the group closes, on every invocation, so the screen never receives
        // a cached state.
        val state = model.state
        BudgetSummaryScreen.show(model.viewModel, state, onView, null, composer, 0)
        return Unit
    }
}
