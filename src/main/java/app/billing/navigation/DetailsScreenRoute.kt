/*
 * Renders the outage details destination as a four-argument function value called by the
 * navigation graph. It builds a view callback from the outage view model and a back callback from
 * the NavController. Each is cached in its own replaceable group, and both are passed to
 * OutageDetailsScreen.
 */
package app.billing.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.common.OutageViewModel
import app.billing.navigation.ViewOutageNavAction
import app.outage.details.OutageDetailsScreen

class DetailsScreenRoute(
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
        composer.startReplaceableGroup(-1474268041)
        val model = viewModel
        // This is an equality check. The cached view callback survives recomposition unless a
        // non-equal view model is passed or the slot is still empty.
        val changed = composer.changed(model)
        var value = composer.rememberedValue()
        if (changed || value === Composer.Empty) {
            value = ViewOutageNavAction(8, model)
            composer.updateRememberedValue(value)
        }
        val onView = value as () -> Unit
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1474266364)
        val nav = navController
        // The NavController is compared by identity, so only a different controller instance
        // rebuilds the back callback.
        val changed1 = composer.changedInstance(nav)
        var value1 = composer.rememberedValue()
        if (changed1 || value1 === Composer.Empty) {
            value1 = OutageNavAction(nav, 0)
            composer.updateRememberedValue(value1)
        }
        val onBack = value1 as () -> Unit
        composer.endReplaceableGroup()
        // Both callbacks are read from their groups before this call, so the screen always
        // receives the cached objects, not new lambdas.
        OutageDetailsScreen.show(onView, onBack, composer, 0)
        return Unit
    }
}
