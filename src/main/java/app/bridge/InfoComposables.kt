package app.bridge

import d0.X5_2
import app.compose.runtime.j_2
import p0.d_2

object InfoComposables {

    val InfoComposable = d_2(7615198, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            d0.Q_2.a.a(null, 0.0f, 0.0f, null, 0L, composer, 196608)
        }
    }, false)

    private val InfoTextLambda = d_2(-821554867, { composer: j_2, changed: Int ->
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(A.I_2.O(2132017340, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
    }, false)

    private val InfoModalSheetLambda = d_2(571208598, { _: G.s_2, composer: j_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            // Emits a padded, horizontally centered layout node with an image and a text
            val modifier = androidx.compose.foundation.layout.e_2.f(t0.i_2.a_2.a, e6.c_2.c(composer).d)
            val horizontalAlignment = t0.c_2.a_2.n
            val measurePolicy = G.p_2.a(G.f_2.c, horizontalAlignment, composer, 48)
            val keyHash = composer.j().hashCode()
            val localMap = composer.s()
            val materialized = t0.h_2.c(composer, modifier)
            val constructor = T0.g_2.a_2.b_5
            if (composer.J() == null) {
                h0.l0_2.b()
            }
            // The image and text calls must stay between composer.B() and composer.I() to land
            // inside this node.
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
            // The image is emitted before the text, so it comes first among the node's children.
            A.l0_2.a(Z0.b_2.a(2131231571, 0, composer), null, null, null, null, 0.0f, composer, 48, 124)
            X5_2.b(A.I_2.O(2132017339, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            composer.I()
        }
    }, false)
}
