/*
 * Fills a bottom sheet column with a confirmation view built from the stored title and the dismiss
 * and confirm actions, or skips when the change bits and the composer allow it.
 */
package app.payment

import app.compose.runtime.ComposeScope
import app.flowlayout.ColumnContentScope
import functions.Action
import functions.TriFunction

/**
 * Content payload for ConfirmationContent.
 */
class ModalBottomSheetContent(val title: String, val onDismiss: Action<Unit>, val onConfirm: Action<Unit>) : TriFunction<ColumnContentScope, ComposeScope, Int, Unit> {
    override fun invoke(modalScope: ColumnContentScope, composer: ComposeScope, changed: Int) {
        if ((changed and 0x11) == 16 && composer.canSkip()) composer.skipToGroupEnd() else ConfirmationContent(null, title, onDismiss, onConfirm, composer, 0)
    }
}
