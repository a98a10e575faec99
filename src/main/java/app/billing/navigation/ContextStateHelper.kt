/*
 * Builds a ContextLauncher for Compose code. It reads the current Android Context from
 * LocalContext and wraps it with the caller's select callback in a cached one-argument action.
 * ContextStateSetup then combines that action with a fresh ContextState.
 */
package app.billing.navigation

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.context.ContextAction
import app.launcher.ContextLauncher
import app.launcher.ContextStateSetup
import app.navigation.core.ContextState

object ContextStateHelper {
    @JvmStatic
    fun rememberContextState(
        onSelectContext: () -> Unit,
        composer: Composer,
    ): ContextLauncher {
        composer.startReplaceableGroup(-83932528)
        val context = composer.consume(LocalContext) as Context
        // A new ContextState is created on each call; it is not remembered here.
        val state = ContextState()
        composer.startReplaceableGroup(-454461756)
        // The non-short-circuiting or makes both checks run on every composition. Compose needs
        // this because each check reads and updates its own slot.
        val changed = composer.changedInstance(context) or composer.changed(onSelectContext)
        var value = composer.rememberedValue()
        if (changed || value === Composer.Empty) {
            value = ContextAction(onSelectContext, 4, context)
            composer.updateRememberedValue(value)
        }
        val callback = value as (Any?) -> Unit
        composer.endReplaceableGroup()
        val result = ContextStateSetup.setup(state, callback, composer, 0)
        composer.endReplaceableGroup()
        return result
    }
}
