package app.bridge

import kotlin.NoWhenBranchMatchedException

class ChipContent(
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
        val companion = t0.i_2.a_2.a
        // Tertiary uses a fixed width of 100; other variants take 316, 216 or 116 by size ordinal,
        // and ordinals above 2 throw.
        val width = if (variant == ButtonVariant.Tertiary) {
            100
        } else {
            when (size.ordinal) {
                0 -> 316
                1 -> 216
                2 -> 116
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val height = when (size.ordinal) {
            0 -> 55
            1 -> 45
            2 -> 35
            else -> throw NoWhenBranchMatchedException()
        }
        val sized = androidx.compose.foundation.layout.f_2.a(companion, width.toFloat(), height.toFloat())
        // Padding follows width: Tertiary gets 16 horizontally, others 64 for ordinals 0 and 1 and
        // 20 for ordinal 2.
        val horizontal = if (variant == ButtonVariant.Tertiary) {
            16f
        } else {
            when (size.ordinal) {
                0, 1 -> 64f
                2 -> 20f
                else -> throw NoWhenBranchMatchedException()
            }
        }
        val vertical = when (size.ordinal) {
            0 -> 16f
            1 -> 12f
            2 -> 9f
            else -> throw NoWhenBranchMatchedException()
        }
        // Example: non-Tertiary ordinal 2 gives a 116 by 35 box with 20 and 9 padding.
        val padded = androidx.compose.foundation.layout.e_2.g(sized, horizontal, vertical)
        val alignment = t0.c_2.a_2.k
        val measurePolicy = G.n0_2.a(arrangement, alignment, composer, 48)
        val hash = composer.j().hashCode()
        val localMap = composer.s()
        val materialized = t0.h_2.c(composer, padded)
        val constructor = T0.g_2.a_2.b_5
        if (composer.J() == null) {
            h0.l0_2.b()
        }
        composer.B()
        // When composer.r() is true a node is built from constructor; otherwise the existing one
        // is reused.
        if (composer.r()) {
            composer.M(constructor)
        } else {
            composer.t()
        }
        A0.L_2.Q(T0.g_2.a_2.f, composer, measurePolicy)
        A0.L_2.Q(T0.g_2.a_2.e_4, composer, localMap)
        val setHash = T0.g_2.a_2.g
        // The hash is rewritten only when inserting or when the stored value differs.
        if (composer.r() || composer.k() != hash) {
            B0.f_2.h(hash, composer, hash, setHash)
        }
        A0.L_2.Q(T0.g_2.a_2.d_4, composer, materialized)
        content.invoke(G.r0_2.a, composer, 6)
        composer.I()
    }
}
