/*
 * Composable body that wires the landing view state to an action handler. It keeps an effect block
 * that calls DismissSheetEffect with the consumed activity and passes that block to L_2.d. It then
 * keeps an AuthEventHandler built from the callbacks, view model, context, launcher and state.
 * Finally it renders LandingScreen with the current state value and that handler.
 */
package app.landing

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.runtime.L_2
import kotlinx.coroutines.CoroutineScope

class AuthScreenContent(private val onClose: Function0<Unit>, private val onAuthenticated: Function0<Unit>, private val onBack: Function0<Unit>, private val viewModel: LandingViewModel, private val context: Context, private val launcher: f.k_2<Intent, h.a_2>, private val state: MutableState<LandingViewState>) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // as? yields null when the consumed value is not an e.h_2, and that null is passed on
            // to DismissSheetEffect.
            val activity = p1.consume(f.h_2.a_5) as? e.h_2
            p1.L(-885380)
            var value = p1.rememberedValue()
            // The effect block is rebuilt only for a different activity instance or on first
            // composition.
            if (p1.changedInstance(activity) || value == Composer.Empty) {
                val effect: suspend CoroutineScope.() -> Unit = { DismissSheetEffect(activity) }
                value = effect
                p1.updateRememberedValue(value)
            }
            val block = value as suspend CoroutineScope.() -> Unit
            p1.z()
            L_2.d(block, p1, true)
            val value2 = state.value
            p1.L(-879626)
            var value3 = p1.rememberedValue()
            // every changed call has to run, so they are combined without short-circuit
            val changed = p1.changed(state) or p1.changed(onClose) or p1.changedInstance(context) or
                p1.changedInstance(viewModel) or p1.changedInstance(launcher) or
                p1.changed(onAuthenticated) or p1.changed(onBack)
            // The handler is rebuilt when any of the seven inputs changed or on first composition;
            // otherwise the stored one is reused.
            if (changed || value3 == Composer.Empty) {
                // The parameter names differ from the callbacks: onClose becomes onSignedIn,
                // onAuthenticated becomes onDismiss and onBack becomes onError.
                value3 = AuthEventHandler(
                    onSignedIn = onClose,
                    onDismiss = onAuthenticated,
                    onError = onBack,
                    viewModel = viewModel,
                    context = context,
                    launcher = launcher,
                    authState = state
                )
                p1.updateRememberedValue(value3)
            }
            val onAction = value3 as Function1<AuthAction, Unit>
            p1.z()
            LandingScreen(
                value2,
                onAction,
                p1,
                0
            )
        }
    }
}
