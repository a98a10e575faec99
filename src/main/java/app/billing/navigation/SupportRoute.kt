/*
 * Renders the support destination. It loads two string resources and builds a close callback from
 * the payment view model. It also builds a call callback from the NavController and those two
 * strings. Each callback is cached in its own replaceable group, and both go to SupportScreen.
 */
package app.billing.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.common.AppPaymentViewModel
import app.StringResources
import app.interaction.PaymentViewModelCallback
import app.support.SupportScreen

class SupportRoute(
    val viewModel: AppPaymentViewModel,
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
        // Both strings are read on every invocation and feed the second group's change check, so a
        // changed resource string rebuilds the call action.
        val s = StringResources.get(2132017578, composer)
        val s1 = StringResources.get(2132019071, composer)
        composer.startReplaceableGroup(904920734)
        val model = viewModel
        val changed = composer.changed(model)
        var value = composer.rememberedValue()
        if (changed || value === Composer.Empty) {
            value = PaymentViewModelCallback(7, model)
            composer.updateRememberedValue(value)
        }
        // The close callback takes one argument, unlike the call callback.
        val onClose = value as (Any?) -> Unit
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(904922584)
        val nav = navController
        // The or does not short-circuit, so all three checks run, as Compose needs because each
        // reads and updates its own slot. The strings are compared by equality and the controller
        // by identity.
        val changed1 = composer.changedInstance(nav) or composer.changed(s) or composer.changed(s1)
        var value1 = composer.rememberedValue()
        if (changed1 || value1 === Composer.Empty) {
            value1 = SupportAction(nav, s, s1)
            composer.updateRememberedValue(value1)
        }
        val onCall = value1 as () -> Unit
        composer.endReplaceableGroup()
        SupportScreen.show(onClose, onCall, null, composer, 0)
        return Unit
    }
}
