/*
 * A composable function object whose kind, fixed by the chosen constructor, picks the body. Kind 0
 * launches clearStateEffect for the local context when it is an h_2 and renders SplashScreen. Kind
 * 1 wraps content in WrappedContent and hands it to w_2.a.
 */
package app.splash

import A4.K0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import bridge.WrappedContent
import d0.F0_2
import e.h_2
import app.compose.runtime.L_2
import app.compose.runtime.w_2
import kotlinx.coroutines.CoroutineScope
import p0.d_2
import p0.e_2

/**
 * Composable content with two variants: the splash screen bound to its view model (kind 0),
 * or a content lambda wrapped with a provided content colour (kind 1).
 */
class SplashLambda : Function2<Composer, Int, Unit> {
    @JvmField
    val kind: Int

    /**
     * Holds a SplashViewModel for kind 0 or a d_2 for kind 1; invoke casts it back according to
     * kind.
     */
    @JvmField
    val content: Any

    /**
     * Must hold a SplashViewState for kind 0 or an A0.J_2 for kind 1, or the casts in invoke throw
     * ClassCastException.
     */
    @JvmField
    val state: MutableState<*>

    constructor(viewModel: SplashViewModel, state: MutableState<*>) {
        this.kind = 0
        this.content = viewModel
        this.state = state
    }

    constructor(state: MutableState<*>, content: d_2) {
        this.kind = 1
        this.state = state
        this.content = content
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips the body only when the low two bits of changed equal 2 and composer.C() is
                // true; for example, changed = 6 gives 6 and 3 = 2.
                if ((changed and 3) == 2 && composer.C()) {
                    composer.g()
                    return
                }
                val context = composer.d(AndroidCompositionLocals_androidKt.b_5)
                val activity: h_2? = context as? h_2
                composer.L(2120014371)
                val activityChanged = composer.p(activity)
                var effect = composer.k()
                // The suspend block is rebuilt and stored only when composer.p reports a new
                // activity or composer.k() returns Composer.a, so an unchanged activity reuses the
                // block given to L_2.d.
                if (activityChanged || effect === Composer.a) {
                    val newEffect: suspend CoroutineScope.() -> Unit = { clearStateEffect(activity) }
                    effect = newEffect
                    composer.A(effect)
                }
                val launchBlock = effect as Function2<*, *, *>
                composer.z()
                L_2.d(launchBlock, composer, true)

                val value = state.value as SplashViewState
                composer.L(2120018729)
                val viewModel = content as SplashViewModel
                val viewModelChanged = composer.p(viewModel)
                var onEvent = composer.k()
                // Same caching as above: the callback is rebuilt only for a new view model.
                if (viewModelChanged || onEvent === Composer.a) {
                    onEvent = { event: SplashEvent -> viewModel.onEvent(event) }
                    composer.A(onEvent)
                }
                val onEventCallback = onEvent as Function1<*, *>
                composer.z()
                SplashScreen(value, onEventCallback, composer, 0)
            }

            else -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.g()
                    return
                }
                val contentColor = F0_2.a_5
                // Built from the a field of state's A0.J_2 together with F0_2.a_5.
                w_2.a(
                    K0_2.a((state.value as A0.J_2).a, contentColor),
                    e_2.b(1205474903, WrappedContent(content as d_2), composer),
                    composer,
                    56,
                )
            }
        }
    }
}
