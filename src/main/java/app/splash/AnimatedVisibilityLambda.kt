package app.splash

import A.I_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import d0.X5_2
import d0.u0_2
import d0.v0_2
import app.ui.theme.TypographyScale

object AnimatedVisibilityLambda : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(`$this$AnimatedVisibility`: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // No early-return check here, so the text is emitted on every call; unlike its siblings it
        // passes a colour and headlineLarge, with mask 65530.
        X5_2.b(
            I_2.O(2132019398, composer),
            null,
            (composer.d(v0_2.a_5) as u0_2).o,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            TypographyScale.headlineLarge,
            composer,
            0,
            0,
            65530,
        )
    }
}
