/*
 * Returns the default insets from SheetDefaults, reading them inside their own replace group so
 * that group is opened and closed around the single lookup.
 */
package app.payment

import app.compose.runtime.ComposeScope
import app.flowlayout.LayoutInsets
import app.material.SheetDefaults
import functions.Function2

/** Returns the default layout value from SheetDefaults. */
object ThemeColorsProvider2 : Function2<ComposeScope, Int, LayoutInsets> {
    override fun invoke(scope: ComposeScope, changed: Int): LayoutInsets {
        scope.startReplaceGroup(375941207)
        val out = SheetDefaults.insets(scope)
        scope.endReplaceGroup()
        return out
    }
}
