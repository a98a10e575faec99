package app.splash

import A.H_2
import A0.L_2
import A0.j0_2
import A4.K0_2
import T0.g_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d0.A2_2
import d0.F0_2
import d0.m4_2
import d0.n4_2
import app.compose.runtime.w_2
import textfield.currentDensity

object FooterLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
            return
        }

        // Innermost call runs first: H_2.i with the m4_2 value, then colour p with j0_2.a, then
        // contentSpacing via e_2.f, then f_2.p with 460.
        val modifier = androidx.compose.foundation.layout.f_2.p(
            androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.a_2.a(
                    H_2.i(Modifier, (composer.d(n4_2.a_5) as m4_2).c),
                    A2_2.a(composer).p,
                    j0_2.a,
                ),
                currentDensity(composer).contentSpacing,
            ),
            0.0f,
            460,
            1,
        )

        // Emit the column layout node
        val measurePolicy = G.p_2.a(
            G.f_2.g(currentDensity(composer).contentSpacing),
            t0.c_2.a_2.m,
            composer,
            0,
        )
        val compositeKeyHash = composer.j().hashCode()
        val localMap = composer.s()
        val materialized = t0.h_2.c(composer, modifier)
        val constructor = g_2.a_2.b_5
        // When composer.J() is null this path throws before the column node is started.
        if (composer.J() == null) {
            h0.l0_2.b()
            throw NullPointerException()
        }
        composer.B()
        if (composer.r()) {
            composer.M(constructor)
        } else {
            composer.t()
        }
        L_2.Q(g_2.a_2.f, composer, measurePolicy)
        L_2.Q(g_2.a_2.e_4, composer, localMap)
        val setCompositeKeyHash = g_2.a_2.g
        // The key hash is written only for a fresh node or when the stored value differs from the
        // current one.
        if (composer.r() || composer.k() != compositeKeyHash) {
            B0.f_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        L_2.Q(g_2.a_2.d_4, composer, materialized)

        val contentColor = F0_2.a_5
        // Sits between composer.B() and composer.I(), so weightedContent becomes the column's
        // content, with colour q paired with F0_2.a_5.
        w_2.a(
            K0_2.a(A2_2.a(composer).q, contentColor),
            weightedContent,
            composer,
            56,
        )

        // Pairs with composer.B() above; dropping it leaves the column node open.
        composer.I()
    }
}
