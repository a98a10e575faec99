package app.bridge

class StateContent(
    val contentColorState: h0.j0_2<A0.J_2>,
    val size: ButtonSize,
    val variant: ButtonVariant,
    val arrangement: G.f_2.e_2,
    val content: (G.q0_2, h0.j_2, Int) -> Unit
) : (h0.j_2, Int) -> Unit {
    override fun invoke(
        composer: h0.j_2,
        ni: Int
    ) {
        if ((ni and 3) == 2 && composer.C()) {
            composer.g()
            return
        }
        val contentColorLocal = d0.F0_2.a_5
        // The color is read from contentColorState on each invocation and bound to d0.F0_2.a_5 for
        // everything inside SurfaceContent.
        val provided = A4.K0_2.a(contentColorState.value.a, contentColorLocal)
        h0.w_2.a(
            provided,
            p0.e_2.b(637982192, SurfaceContent(arrangement, content, size, variant), composer),
            composer,
            56
        )
    }
}
