/*
 * Renders the opco destination. One back callback, built from the NavController and cached in the
 * Composer, goes to OpcoScreenContent together with the flavor read from AppConfig.
 */
package app.billing.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.di.AppConfig
import app.opco.OpcoScreenContent

class OpcoScreenRoute(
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
        composer.startReplaceableGroup(-1474275385)
        val nav = navController
        // The controller is compared by identity. The cached BackAction is replaced only when a
        // different NavController instance arrives, or on first composition.
        val changed = composer.changedInstance(nav)
        var value = composer.rememberedValue()
        if (changed || value === Composer.Empty) {
            value = BackAction(nav, 0)
            composer.updateRememberedValue(value)
        }
        val onBack = value as () -> Unit
        composer.endReplaceableGroup()
        // The flavor is read on every invocation, outside the remembered group, so it is not
        // cached with the callback.
        val opco = AppConfig.flavor
        OpcoScreenContent.show(onBack, opco, composer, 0)
        return Unit
    }
}
