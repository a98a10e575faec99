/*
 * Adapts onClose into a function of colorKit, composer and changed that emits OutageHeaderBar with
 * the close icon, passing colorKit through and folding its change state into the flags.
 */
package app.draratix.ui

import A.I_2
import app.bridge.HeaderIcon
import app.bridge.OutageHeaderBar
import d0.f6_2
import app.compose.runtime.j_2

class CloseButtonContent(val onClose: () -> Unit) : (f6_2, j_2, Int) -> Unit {
    override fun invoke(colorKit: f6_2, composer: j_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            // Example: changed 16 with composer.K(colorKit) false gives dirty 18, which passes the
            // next check; with K true dirty is 20, its 0x13 mask is 16, and the bar is always
            // emitted.
            dirty = dirty or if (composer.K(colorKit)) 4 else 2
        }
        if ((dirty and 0x13) == 18 && composer.C()) {
            composer.g()
        } else {
            // Bits 1 to 3 of dirty move up 15 places into 0x70000, so dirty 20 gives 0x20000, and
            // 0xc00 is then added.
            OutageHeaderBar(
                I_2.O(0x7F1404B8, composer),
                null,
                onClose,
                HeaderIcon.CLOSE,
                null,
                colorKit,
                composer,
                ((dirty shl 15) and 0x70000) or 0xc00,
                18,
            )
        }
    }
}
