package app.billing.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.account.ui.AccountScreenKt
import app.CrashTraceAdapter
import com.draratix.mobile.ui.billing.budget.BudgetScreen

/**
 * Composable body for the budget overview. Its three callbacks depend only on the NavController,
 * and the view model and its state pass straight through.
 */
class BudgetOverviewRoute(
    val navController: NavController,
    val budgetViewModel: BudgetScreen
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
        composer.startReplaceableGroup(-1474259609)
        val nav = navController
        val changed = composer.changedInstance(nav)
        var value = composer.rememberedValue()
        if (changed || value === Composer.Empty) {
            value = BudgetDetailsAction(nav, 0)
            composer.updateRememberedValue(value)
        }
        val onDetails = value as () -> Unit
        // Remembered slots are positional, so these blocks must keep the same order on every
        // composition.
        val changed1 = CrashTraceAdapter.containsWithSlot(nav, composer, -1474257438)
        var value1 = composer.rememberedValue()
        if (changed1 || value1 === Composer.Empty) {
            value1 = BudgetSummaryAction(nav, 0)
            composer.updateRememberedValue(value1)
        }
        val onSummary = value1 as () -> Unit
        val changed2 = CrashTraceAdapter.containsWithSlot(nav, composer, -1474254533)
        var value2 = composer.rememberedValue()
        if (changed2 || value2 === Composer.Empty) {
            value2 = BudgetBackAction(nav, 0)
            composer.updateRememberedValue(value2)
        }
        val onBack = value2 as () -> Unit
        composer.endReplaceableGroup()
        val model = budgetViewModel
        // Read after the group on every composition, so the screen always receives the current
        // state rather than a remembered one.
        val state = model.state
        AccountScreenKt.show(onDetails, onSummary, onBack, model.viewModel, state, null, composer, 0)
        return Unit
    }
}
