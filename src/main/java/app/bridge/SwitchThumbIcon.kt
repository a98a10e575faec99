package app.bridge

import d0.w5_2
import d0.x5_2
import d0.y2_2

class SwitchThumbIcon(
    val checked: Boolean,
    val colors: w5_2,
    val enabled: Boolean
) : (h0.j_2, Int) -> Unit {
    override fun invoke(
        composer: h0.j_2,
        ni: Int
    ) {
        // Reuse the previous output when ni reports no change and composer.C() permits skipping.
        if ((ni and 3) == 2 && composer.C()) {
            composer.g()
            return
        }
        val modifier = androidx.compose.foundation.layout.e_2.f(
            androidx.compose.foundation.layout.f_2.j(
                t0.i_2.a_2.a,
                x5_2.a
            ),
            e6.c_2.c(composer).a
        )
        val painter = Z0.b_2.a(if (checked) 2131231330 else 2131231370, 0, composer)
        y2_2.a(
            painter,
            null,
            modifier,
            when {
                // Unchecked always takes colors.p whatever enabled is; colors.l applies only when
                // checked and disabled.
                !checked -> colors.p
                !enabled -> colors.l
                else -> colors.b
            },
            composer,
            48,
            0
        )
    }
}
