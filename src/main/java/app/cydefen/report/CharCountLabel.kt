/*
 * Draws a label comparing the text's length to a fixed 250, invoked with a composer and a change
 * mask.
 */
package app.cydefen.report

import d0.X5_2
import app.compose.runtime.j_2

class CharCountLabel(val text: String) : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0b0011) != 2 || !composer.C()) {
            // The count is not clamped: 42 characters give "42/250" and 260 give "260/250".
            X5_2.b(
                "${text.length}/250",
                androidx.compose.foundation.layout.f_2.a,
                0L,
                0L,
                null,
                0L,
                p1.h_2(6),
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                48,
                0,
                0b11111110111111100,
            )
        } else {
            // Reached only when the mask's low two bits equal 2 and composer.C() returns true, so
            // no label is built on this path.
            composer.g()
        }
    }
}
