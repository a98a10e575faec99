package app.splash

import A.I_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import d0.X5_2

object TextButtonLambda : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(`$receiver`: RowScope, composer: Composer, changed: Int) {
        // Masking with 0x11 keeps two flag bits; only pattern 16 together with composer.C()
        // returns early, otherwise the text is emitted.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
            return
        }

        X5_2.b(
            I_2.O(2132019405, composer),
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
