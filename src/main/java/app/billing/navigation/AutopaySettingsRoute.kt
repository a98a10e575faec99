/*
 * Renders the AutoPay settings destination as a four-argument function value that the navigation
 * graph calls with its animation scope, back stack entry, Composer and change flags. It casts each
 * argument to its Compose or Navigation type. It then builds two no-argument callbacks from the
 * NavController and caches them in the Composer's slot table. Both callbacks are handed to
 * AutopaySettingsScreen.
 */
package app.billing.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.autopay.settings.AutopaySettingsScreen
import app.CrashTraceAdapter

class AutopaySettingsRoute(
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
        composer.startReplaceableGroup(410066252)
        val nav = navController
        val changed = composer.changedInstance(nav)
        var value = composer.rememberedValue()
        // The callback is rebuilt only when the NavController instance changed, or when the slot
        // still holds Composer.Empty on first composition. Otherwise the cached object is reused,
        // so the screen receives the same lambda.
        if (changed || value === Composer.Empty) {
            value = AutoPayAction(nav, 3)
            composer.updateRememberedValue(value)
        }
        val onAutoPay = value as () -> Unit
        // CrashTraceAdapter.containsWithSlot, not changedInstance, decides whether the second
        // callback is rebuilt. Slots are read by position, so these reads must come in the same
        // order on every composition.
        val changed1 = CrashTraceAdapter.containsWithSlot(nav, composer, 410068780)
        var value1 = composer.rememberedValue()
        if (changed1 || value1 === Composer.Empty) {
            value1 = BudgetNavAction(nav, 2)
            composer.updateRememberedValue(value1)
        }
        val onBack = value1 as () -> Unit
        // Both remembered slots sit inside this one replaceable group, so the start and end calls
        // must stay paired around them.
        composer.endReplaceableGroup()
        AutopaySettingsScreen.show(onAutoPay, onBack, null, composer, 0)
        return Unit
    }
}
