package app.bridge

import app.dimens.Dimens

object ContentSurface {

    @JvmStatic
    fun surface(
        modifier: t0.i_2.a_2?,
        color: Long,
        content: (h0.j_2, Int) -> Unit,
        composer: h0.j_2,
        changed: Int
    ) {
        var currentModifier = modifier
        val restartComposer = composer.x(-1104652000)
        // Mask 0x491 keeps bits 0, 4, 7 and 10, and skipping needs 0x490. Example: changed 0x400
        // with an unchanged color gives 16|0x400|0x180 = 0x590, which masks to 0x490, so it may
        // skip. A changed color gives 32 instead, masks to 0x480, and the body runs.
        if ((((if (restartComposer.n(color)) 32 else 16) or changed or 0x180) and 0x491) == 1168 && restartComposer.C()) {
            restartComposer.g()
        } else {
            restartComposer.w0()
            val companion = t0.i_2.a_2.a
            // Bit 0 of changed with composer.d0() false keeps the passed modifier. Otherwise the
            // modifier is replaced by companion.
            if ((changed and 1) != 0 && !restartComposer.d0()) {
                restartComposer.g()
            } else {
                // The layout below is built from companion either way. currentModifier only
                // reaches the restarter.
                currentModifier = companion
            }
            restartComposer.W()
            // Bordered row padded inside the border
            val bordered = A.w_2.a(companion, 1, color, N.f_2.a)
            val top = Dimens.current(restartComposer).small
            val bottom = Dimens.current(restartComposer).small
            restartComposer.L(19978990)
            restartComposer.V(false)
            restartComposer.L(19978831)
            val start = Dimens.current(restartComposer).large
            restartComposer.V(false)
            val padded = androidx.compose.foundation.layout.e_2.i(bordered, start, top, Dimens.current(restartComposer).large, bottom)
            val verticalAlignment = t0.c_2.a_2.k
            val defaultArrangement = G.f_2.a
            val measurePolicy = G.n0_2.a(
                G.f_2.g(Dimens.current(restartComposer).extraSmall),
                verticalAlignment,
                restartComposer,
                48
            )
            val keyHash = restartComposer.T.hashCode()
            val localMap = restartComposer.Q()
            val materialized = t0.h_2.c(restartComposer, padded)
            val constructor = T0.g_2.a_2.b_5
            restartComposer.B()
            if (restartComposer.S) {
                restartComposer.M(constructor)
            } else {
                restartComposer.t()
            }
            A0.L_2.Q(T0.g_2.a_2.f, restartComposer, measurePolicy)
            A0.L_2.Q(T0.g_2.a_2.e_4, restartComposer, localMap)
            val setKeyHash = T0.g_2.a_2.g
            if (restartComposer.S || restartComposer.k() != keyHash) {
                O1.b_2.k(keyHash, restartComposer, keyHash, setKeyHash)
            }
            A0.L_2.Q(T0.g_2.a_2.d_4, restartComposer, materialized)
            h0.w_2.a(
                A4.K0_2.a(color, d0.F0_2.a_5),
                p0.e_2.b(450058564, SurfaceContentLambda(color, content), restartComposer),
                restartComposer,
                56
            )
            restartComposer.V(true)
        }
        val finalModifier = currentModifier
        val scope = restartComposer.X()
        if (scope != null) {
            // The restarter gets the same color, content and original changed, so a rerun repeats
            // this call.
            scope.d = ContentSurfaceRestarter(finalModifier, color, content, changed)
        }
    }
}
