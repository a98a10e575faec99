/*
 * Draws a SecondaryPillButton wired to the given action and the shared text lambda, skipping when
 * the masked bits equal 2 and the scope allows skipping.
 */
package app.payment

import app.bridge.SecondaryPillButton
import app.compose.runtime.ComposeScope
import functions.Action
import functions.Function2

/** Compose wrapper for SecondaryPillButton. */
class PaymentScreenContent2(val content: Action<Unit>) : Function2<ComposeScope, Int, Unit> {
    override fun invoke(scope: ComposeScope, changed: Int) {
        if ((changed and 3) == 2 && scope.canSkip()) {
            scope.skipToGroupEnd()
        } else SecondaryPillButton(12582912, 125, null, null, content, PaymentSheetComposables.secondaryPillTextLambda, null, null, scope, null, false)
    }
}
