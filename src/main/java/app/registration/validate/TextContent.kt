package app.registration.validate

import d0.X5_2

/**
 * Renders text unchanged in one X5_2.b call; skipped when the low two bits of changed are 2 and
 * C() returns true.
 */
class TextContent(
    val text: String,
) : Function2<h0.j_2, Int, Unit> {
    override fun invoke(
        composer: h0.j_2,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            X5_2.b(
                text,
                null,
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
                0,
                0,
                131070,
            )
        }
    }
}
