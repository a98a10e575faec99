package app.billing.autopay

import d0.X5_2

/**
 * Content of a radio button row: a text label whose modifier carries a callback over
 * [rowAction], remembered across recompositions.
 */
class RadioButtonRowContent(
    val rowAction: h0.g0_2,
) : (G.q0_2, h0.j_2, Int) -> Unit {

    override fun invoke(rowScope: G.q0_2, composer: h0.j_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.g()
        } else {
            val modifier = t0.i_2.a_2.a

            composer.L(1927196511)

            // The callback is built once and stored in the composer, so recompositions reuse the
            // same instance; the sentinel means nothing is stored yet.
            var remembered = composer.k()
            if (remembered === h0.j_2.a_2.a) {
                remembered = RowLayoutCallback(rowAction, 0)
                composer.A(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val callback = remembered as (Any?) -> Unit

            composer.z()

            val combined = androidx.compose.ui.layout.v_2.a(modifier, callback)

            X5_2.b(
                A.I_2.O(2132017562, composer),
                combined,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                48,
                0,
                131068,
            )
        }
    }
}
