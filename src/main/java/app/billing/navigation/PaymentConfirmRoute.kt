/*
 * Renders the payment confirmation destination from a navigation back stack entry. It first
 * rebuilds the typed Screen.Landing route from the entry's argument bundle and the destination's
 * declared argument defaults, then takes its routeId. Five callbacks are built from the
 * NavController, one of them also bound to the app view model. They are cached in a single
 * replaceable group and passed with routeId to PaymentConfirmScreen. Decoding happens before the
 * group starts, so a failure there throws before any slot is touched.
 */
package app.billing.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.animation.factory.NavigationArgs
import app.collections.CollectionCapacity
import app.collections.MapCopy
import app.CrashTraceAdapter
import app.confirm.PaymentConfirmScreen
import app.support.DispatchingAction
import app.ui2.AppViewModel

class PaymentConfirmRoute(
    val navController: NavController,
    val argsProvider: AppViewModel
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
        // An entry without arguments is decoded from an empty Bundle instead of null.
        val bundle = entry.arguments ?: Bundle()
        val map = MapCopy.copyOf(entry.destination.arguments)
        // The map is sized up front for map.size entries. Each declared argument maps to its
        // NavArgument default value, which is null when none is declared.
        val map1 = LinkedHashMap<Any?, Any?>(CollectionCapacity.capacityFor(map.size))
        for (entryPair in map.entries) {
            map1[entryPair.key] = (entryPair.value as NavArgument).defaultValue
        }
        // The decoded value is cast to Screen.Landing, so any other result throws
        // ClassCastException here.
        val routeId = (NavigationArgs.decode(Screen.Landing.serializer(), bundle, map1) as Screen.Landing).routeId
        composer.startReplaceableGroup(409996015)
        val nav = navController
        val changed = composer.changedInstance(nav)
        val model = argsProvider
        // The non-short-circuiting or keeps both identity checks running on every composition. The
        // action is rebuilt if either the controller or the view model instance changed.
        val changed1 = changed or composer.changedInstance(model)
        var value = composer.rememberedValue()
        if (changed1 || value === Composer.Empty) {
            value = DispatchingAction(nav, 6, model)
            composer.updateRememberedValue(value)
        }
        // Unlike the other four callbacks, this one takes one argument.
        val onBack = value as (Any?) -> Unit
        // The remaining four callbacks decide whether to rebuild through
        // CrashTraceAdapter.containsWithSlot, each with its own key, and their slot order must
        // stay fixed.
        val changed2 = CrashTraceAdapter.containsWithSlot(nav, composer, 410052342)
        var value1 = composer.rememberedValue()
        if (changed2 || value1 === Composer.Empty) {
            value1 = CloseNavAction(nav, 2)
            composer.updateRememberedValue(value1)
        }
        val onClose = value1 as () -> Unit
        val changed3 = CrashTraceAdapter.containsWithSlot(nav, composer, 410055212)
        var value2 = composer.rememberedValue()
        if (changed3 || value2 === Composer.Empty) {
            value2 = RetryNavAction(nav, 3)
            composer.updateRememberedValue(value2)
        }
        val onRetry = value2 as () -> Unit
        val changed4 = CrashTraceAdapter.containsWithSlot(nav, composer, 410057768)
        var value3 = composer.rememberedValue()
        if (changed4 || value3 === Composer.Empty) {
            value3 = DoneNavAction(nav, 1)
            composer.updateRememberedValue(value3)
        }
        val onDone = value3 as () -> Unit
        val changed5 = CrashTraceAdapter.containsWithSlot(nav, composer, 410060398)
        var value4 = composer.rememberedValue()
        if (changed5 || value4 === Composer.Empty) {
            // This uses BackAction with index 3, while OpcoScreenRoute uses index 0 of the same
            // class.
            value4 = BackAction(nav, 3)
            composer.updateRememberedValue(value4)
        }
        val onHelp = value4 as () -> Unit
        composer.endReplaceableGroup()
        PaymentConfirmScreen.show(routeId, onBack, onClose, onRetry, onDone, onHelp, null, composer, 0)
        return Unit
    }
}
