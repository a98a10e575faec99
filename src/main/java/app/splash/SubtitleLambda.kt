package app.splash

import A.I_2
import androidx.compose.runtime.Composer
import d0.X5_2

object SubtitleLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
            return
        }

        // Same call shape as HeaderLambda; only the string resource id differs, every other
        // argument is identical.
        X5_2.b(
            I_2.O(2132019406, composer),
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
