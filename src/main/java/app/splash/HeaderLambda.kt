package app.splash

import A.I_2
import androidx.compose.runtime.Composer
import d0.X5_2

object HeaderLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Without a receiver the mask is 3; only value 2 with composer.C() skips emitting the
        // text.
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
            return
        }

        X5_2.b(
            I_2.O(2132019404, composer),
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
