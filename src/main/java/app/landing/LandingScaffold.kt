/*
 * Supplies composable content that hands d0.p_2.a a kept StateAction over visible, a
 * DialogConfirmButton built from context, title and visible, a StateTextContent over title, and
 * the LandingButtonStyles.DefaultLabel style. The two inner contents are wrapped by p0.e_2.b with
 * fixed keys.
 */
package app.landing

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.common.StateAction
import app.text.StateTextContent

class LandingScaffold(
    private val context: Context,
    private val visible: MutableState<Boolean>,
    private val title: MutableState<String>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            p1.L(-1000161)
            var value = p1.rememberedValue()
            // The StateAction is stored across recompositions and rebuilt only when a different
            // visible state is passed in or on first composition.
            if (p1.changed(visible) || value == Composer.Empty) {
                value = StateAction(visible, 4)
                p1.updateRememberedValue(value)
            }
            val lambda = value as Function0<Unit>
            p1.z()
            d0.p_2.a(
                lambda,
                p0.e_2.b(-902637435, DialogConfirmButton(context, title, visible), p1),
                null,
                null,
                LandingButtonStyles.DefaultLabel,
                p0.e_2.b(788370592, StateTextContent(1, title), p1),
                null, 0L, 0L, 0L, 0L, 0.0f, null, p1, 1769520, 16284
            )
        }
    }
}
