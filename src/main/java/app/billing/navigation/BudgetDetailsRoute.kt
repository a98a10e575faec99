/*
 * Renders the budget details destination as a four-argument function value invoked by the
 * navigation graph. It passes the budget model's view model and state, together with six
 * callbacks, to BudgetDetailsScreen. One callback is built from the outage view model and five
 * from the NavController. Each is cached in the Composer, so the same object survives
 * recomposition until its input changes. The two replaceable groups must open and close in this
 * order so that the remembered slots line up across compositions.
 */
package app.billing.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.billing.navigation.ServiceStatusNavAction
import app.budget.details.BudgetDetailsScreen
import app.CrashTraceAdapter
import app.common.OutageViewCommand
import app.common.OutageViewModel
import com.draratix.mobile.ui.billing.budget.BudgetScreen

class BudgetDetailsRoute(
    val budgetViewModel: BudgetScreen,
    val viewModel: OutageViewModel,
    val navController: NavController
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
        // The budget model is captured at the start, but its state is read only at the end, after
        // all callbacks are cached.
        val model = budgetViewModel
        composer.startReplaceableGroup(-1474240937)
        val vm = viewModel
        // changed compares the view model by equality, while the NavController below is compared
        // by instance. A new but equal view model therefore keeps the old callback.
        val changed = composer.changed(vm)
        var value = composer.rememberedValue()
        if (changed || value === Composer.Empty) {
            value = OutageViewCommand(7, vm)
            composer.updateRememberedValue(value)
        }
        val onView = value as () -> Unit
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1474239243)
        val nav = navController
        val changed1 = composer.changedInstance(nav)
        var value1 = composer.rememberedValue()
        if (changed1 || value1 === Composer.Empty) {
            value1 = PaymentAction(nav, 1)
            composer.updateRememberedValue(value1)
        }
        val onBack1 = value1 as () -> Unit
        // From here on, each NavController callback's rebuild decision comes from
        // CrashTraceAdapter.containsWithSlot, called with its own key. Only the first
        // NavController callback uses changedInstance directly.
        val changed2 = CrashTraceAdapter.containsWithSlot(nav, composer, -1474236775)
        var value2 = composer.rememberedValue()
        if (changed2 || value2 === Composer.Empty) {
            // BackNavCommand with index 0 navigates to Screen.Budget, according to its when
            // branch.
            value2 = BackNavCommand(nav, 0)
            composer.updateRememberedValue(value2)
        }
        val onBack2 = value2 as () -> Unit
        val changed3 = CrashTraceAdapter.containsWithSlot(nav, composer, -1474227652)
        var value3 = composer.rememberedValue()
        if (changed3 || value3 === Composer.Empty) {
            // ScreenNavCommand with index 1 navigates to Screen.NotificationPreferences with
            // argument 3.
            value3 = ScreenNavCommand(nav, 1)
            composer.updateRememberedValue(value3)
        }
        val onRetry = value3 as () -> Unit
        val changed4 = CrashTraceAdapter.containsWithSlot(nav, composer, -1474233822)
        var value4 = composer.rememberedValue()
        if (changed4 || value4 === Composer.Empty) {
            value4 = OutageAction(nav, 0)
            composer.updateRememberedValue(value4)
        }
        val onOutage = value4 as () -> Unit
        val changed5 = CrashTraceAdapter.containsWithSlot(nav, composer, -1474230661)
        var value5 = composer.rememberedValue()
        if (changed5 || value5 === Composer.Empty) {
            value5 = ServiceStatusNavAction(3, nav)
            composer.updateRememberedValue(value5)
        }
        val onStatus = value5 as () -> Unit
        composer.endReplaceableGroup()
        // State is read on every invocation, so the screen gets the current value rather than one
        // cached with the callbacks.
        val state = model.state
        BudgetDetailsScreen.show(model.viewModel, state, onView, onBack1, onBack2, onRetry, onOutage, onStatus, null, composer, 0)
        return Unit
    }
}
