package app.billing.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.autopay.AutoPayHostScreen

/**
 * Composable body for the autopay destination. The four untyped arguments are the animated scope,
 * back stack entry, composer and change flags, cast on entry.
 */
class LaunchAutopayRoute(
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
        composer.startReplaceableGroup(409973810)
        val nav = navController
        val changed = composer.changedInstance(nav)
        var value = composer.rememberedValue()
        // Rebuilt only when the NavController instance changes or nothing is remembered yet. Index
        // 4 falls to ScreenNavCommand's default branch, which navigates to Landing.
        if (changed || value === Composer.Empty) {
            value = ScreenNavCommand(nav, 4)
            composer.updateRememberedValue(value)
        }
        val action = value as () -> Unit
        composer.endReplaceableGroup()
        AutoPayHostScreen.show(action, null, composer, 0)
        return Unit
    }
}
