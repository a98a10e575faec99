/*
 * Holds two Compose content lambdas that render the same string resource through X5_2.b. Each is
 * wrapped in a ComposableLambdaImpl with a fixed key and tracking turned off.
 * PrimaryLoadingContent wraps the variant that has a row scope, and ContentPlaceholder wraps the
 * plain one.
 */
package app.account.screen

import A.I_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.compose.runtime.ComposeScope
import app.flowlayout.RowScopeCompat
import d0.X5_2

object BudgetComposables {
    object ButtonContent : Function2<ComposeScope, Int, Unit> {
        override fun invoke(p1: ComposeScope, p2: Int) {
            // The lambda skips only when the low bits of p2 equal 2 and the composer reports
            // skipping. Otherwise it emits the text.
            if (p2 and 3 != 2 || !p1.skipping) {
                X5_2.b(I_2.O(2132017927, p1), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
            } else p1.skipToGroupEnd()
        }
    }

    object PrimaryLoadingButtonContent : Function3<RowScopeCompat, ComposeScope, Int, Unit> {
        override fun invoke(p1: RowScopeCompat, p2: ComposeScope, p3: Int) {
            // This variant tests mask 0x11 against 16 instead of 3 against 2, so the skip check
            // reads different bits of p3.
            if (p3 and 0x11 != 16 || !p2.skipping) {
                X5_2.b(I_2.O(2132017927, p2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, p2, 0, 0, 131070)
            } else p2.skipToGroupEnd()
        }
    }

    val PrimaryLoadingContent: ComposableLambdaImpl = ComposableLambdaImpl(
        key = 1243883822,
        block = PrimaryLoadingButtonContent,
        tracked = false
    )

    val ContentPlaceholder = ComposableLambdaImpl(
        key = 1675917716,
        block = ButtonContent,
        tracked = false
    )
}
