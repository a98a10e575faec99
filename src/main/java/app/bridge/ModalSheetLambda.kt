package app.bridge

import app.ui.theme.TypographyScale

class ModalSheetLambda(
    val sheetContent: (h0.j_2, Int) -> Unit,
    val actions: p0.d_2
) : (G.s_2, h0.j_2, Int) -> Unit {

    override fun invoke(
        sheetScope: G.s_2,
        composer: h0.j_2,
        changed: Int
    ) {
        // With mask 0x11, the test needs bit 4 set and bit 0 clear, that is 16. Bit 0 set always
        // forces the body to run.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            // Title
            d0.X5_2.a(
                TypographyScale.sheetTitle,
                p0.e_2.b(668847196, BottomSheetContentLambda(sheetContent), composer),
                composer,
                54
            )

            d0.o2_2.b(null, 2, (composer.d(d0.v0_2.a_5) as d0.u0_2).a, composer, 48, 1)

            // Scrollable column holding the body
            val modifier = A.T0_2.F(t0.i_2.a_2.a, A.T0_2.u(composer))
            val measurePolicy = G.p_2.a(G.f_2.c, t0.c_2.a_2.m, composer, 0)
            val keyHash = composer.j().hashCode()
            val localMap = composer.s()
            val materialized = t0.h_2.c(composer, modifier)
            val constructor = T0.g_2.a_2.b_5
            // If composer.J() is null, this throws before composer.B() opens anything.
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

            // Body
            d0.X5_2.a(
                TypographyScale.sheetBody,
                p0.e_2.b(-809595822, IconContentLambda(actions), composer),
                composer,
                54
            )
            // Closes the node opened by composer.B(). The body text must be emitted before this
            // call.
            composer.I()
        }
    }
}
