package app.splash

import A.I_2
import Z0.b_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import d0.X5_2
import d0.y2_2

object TertiaryPillButtonLambda : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(`$receiver`: RowScope, composer: Composer, changed: Int) {
        // Same 0x11 skip check as TextButtonLambda; nothing below runs when it returns.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
            return
        }

        // Emission order sets position in the row: the y2_2.a element is emitted before the label
        // text, so it comes first.
        y2_2.a(
            b_2.a(2131231561, 6, composer),
            null,
            null,
            0L,
            composer,
            48,
            12,
        )

        X5_2.b(
            I_2.O(2132019401, composer),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070,
        )
    }
}
