/*
 * Acts as a semantics block, usable wherever a (SemanticsPropertyReceiver) -> Unit is expected,
 * and exposes exactly one accessibility action that matches the current state.
 */
package app.bridge

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand

class ExpandCollapseSemantics(
    private val onToggle: () -> Unit,
    private val expanded: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // Expanded offers Collapse, otherwise Expand; both call onToggle and return true to report
        // the action as handled.
        if (expanded) {
            semantics.collapse(label = "Collapse") {
                onToggle()
                true
            }
        } else {
            semantics.expand(label = "Expand") {
                onToggle()
                true
            }
        }
    }
}
