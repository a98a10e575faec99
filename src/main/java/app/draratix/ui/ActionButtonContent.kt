/*
 * Adapts onConfirm into a function of composer and changed that emits PrimaryStickyFooter with the
 * shared footerLambda, unless the skip check passes.
 */
package app.draratix.ui

import app.bridge.PrimaryStickyFooter
import app.compose.runtime.j_2

/**
 * Every instance passes the same DraratixScreenContent.footerLambda; only onConfirm differs.
 */
class ActionButtonContent(val onConfirm: () -> Unit) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        // A changed of 2 or 6 gives 2 here and leaves the decision to composer.C(); a changed of 1
        // or 3 always emits.
        if ((changed and 3) == 2 && composer.C()) {
            composer.g()
        } else {
            PrimaryStickyFooter(
                null,
                false,
                false,
                onConfirm,
                DraratixScreenContent.footerLambda,
                composer,
                24576,
                7,
            )
        }
    }
}
