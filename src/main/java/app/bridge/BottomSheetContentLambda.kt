package app.bridge

import app.dimens.Dimens

class BottomSheetContentLambda(
    val content: (h0.j_2, Int) -> Unit
) : (h0.j_2, Int) -> Unit {

    override fun invoke(composer: h0.j_2, changed: Int) {
        // Only a low-two-bit value of exactly 2, together with composer.C(), skips the body. A
        // value of 0, 1 or 3 always rebuilds it.
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            // Box padded on every side around the content
            val modifier = androidx.compose.foundation.layout.e_2.f(t0.i_2.a_2.a, Dimens.current(composer).large)
            val measurePolicy = G.k_2.d(t0.c_2.a_2.a, false)
            val keyHash = composer.j().hashCode()
            val localMap = composer.s()
            val materialized = t0.h_2.c(composer, modifier)
            val constructor = T0.g_2.a_2.b_5
            // A null composer.J() ends in a NullPointerException before composer.B(), so no node
            // is left open.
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
            A0.L_2.Q(T0.g_2.a_2.f, composer, measurePolicy)
            A0.L_2.Q(T0.g_2.a_2.e_4, composer, localMap)
            val setKeyHash = T0.g_2.a_2.g
            if (composer.r() || composer.k() != keyHash) {
                B0.f_2.h(keyHash, composer, keyHash, setKeyHash)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, composer, materialized)
            // This call must stay between composer.B() and composer.I(). It passes 0 as its
            // changed flags.
            content(composer, 0)
            composer.I()
        }
    }
}
