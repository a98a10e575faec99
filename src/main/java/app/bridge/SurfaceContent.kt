package app.bridge

import d0.X5_2
import kotlin.NoWhenBranchMatchedException

class SurfaceContent(
    val arrangement: G.f_2.e_2,
    val content: (G.q0_2, h0.j_2, Int) -> Unit,
    val size: ButtonSize,
    val variant: ButtonVariant
) : (h0.j_2, Int) -> Unit {
    override fun invoke(
        composer: h0.j_2,
        ni: Int
    ) {
        if ((ni and 3) == 2 && composer.C()) {
            composer.g()
            return
        }
        // The style depends only on the size ordinal, and ordinals above 2 throw; variant only
        // reaches ChipContent, where it sets width and padding.
        val textStyle = when (size.ordinal) {
            0 -> E5.n_2.f
            1 -> E5.n_2.h
            2 -> E5.n_2.m
            else -> throw NoWhenBranchMatchedException()
        }
        val style = e1.V_2.a(textStyle, 0L, 0L, null, null, 0L, 0L, null, null, 16744447)
        X5_2.a(
            style,
            p0.e_2.b(24001569, ChipContent(arrangement, content, size, variant), composer),
            composer,
            48
        )
    }
}
