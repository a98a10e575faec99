/*
 * Draws one entry of a lazy list of card forms as an outlined card. The item index selects a
 * CardFormState, and a cached click action reports that item through onItemSelect. The enabled and
 * selected predicates set the card's enabled flag and its border, and the card body is a
 * remembered ModalSheetContent3 built from the same item. The replace groups opened here close in
 * reverse order.
 */
package app.payment

import app.attrs.BorderStrokes
import app.attrs.ButtonKit
import app.attrs.ColorSchemeCompat
import app.attrs.ColorSchemeLocals
import app.payment.OutlinedCardContent
import app.compose.runtime.ComposableLambdaHolder
import app.compose.runtime.ComposableLambdas
import app.compose.runtime.ComposeScope
import app.lazylist.ItemScope
import app.payment2.CardFormState
import functions.Action
import functions.Function1
import functions.QuadFunction

class PaymentMethodItem(
    val onItemSelect: Function1<PaymentAction, Unit>,
    val isItemEnabled: Function1<CardFormState, Boolean>,
    val isItemSelected: Function1<CardFormState, Boolean>,
    val items: List<CardFormState>,
    val contentWrapper: ComposableLambdaHolder
) : QuadFunction<ItemScope, Int, ComposeScope, Int, Unit> {
    override fun invoke(
        p1: ItemScope,
        p2: Int,
        p3: ComposeScope,
        p4: Int
    ) {
        // dirty adds change bits for p1 (4 if changed, 2 if not) and for p2 (32 or 16). Each is
        // computed only when the caller left that bit range zero in p4.
        var dirty = p4
        if ((p4 and 6) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }

        if ((p4 and 48) == 0) {
            dirty = dirty or (if (p3.changedInt(p2)) 32 else 16)
        }

        // With p4 = 0 and neither argument changed, dirty = 2 or 16 = 18, and 18 and 147 = 18,
        // which is not 146. So true is passed as the second argument.
        if (p3.skippableWith(dirty and 1, (dirty and 147) != 146)) {
            // p2 must be a valid index into items, or get throws.
            val item = items.get(p2)
            p3.startReplaceGroup(851737188)
            p3.startReplaceGroup(2105685813)

            val select = onItemSelect
            val changed = p3.changed(select) or p3.changedInstance(item)
            val remembered = p3.rememberedValue()
            // The OnItemClick is rebuilt only when the callback or the item instance changed, or
            // when nothing is stored yet.
            val onClick = if (changed || remembered === ComposeScope.EmptyComposerKey) {
                OnItemClick(select, item)
                    .also {
                        p3.updateRememberedValue(it)
                    }
            } else {
                remembered
            } as Action<*>
            p3.endReplaceGroup()
            val enabled = isItemEnabled
            val item2 = enabled.invoke(item) as Boolean
            val selected = isItemSelected

            // Selected items get a border of width 1 in the color scheme's primary color. Other
            // items take their border from ButtonKit.colors. Each branch opens and closes its own
            // replace group.
            val border = if (selected.invoke(item) as Boolean) {
                p3.startReplaceGroup(851869061)
                BorderStrokes.of(1, (p3.consume(ColorSchemeLocals.LocalColorScheme) as ColorSchemeCompat).primary)
                    .also {
                        p3.endReplaceGroup()
                    }
            } else {
                p3.startReplaceGroup(851966649)
                ButtonKit.colors(false, p3, 1)
                    .also {
                        p3.endReplaceGroup()
                    }
            }

            OutlinedCardContent.card(onClick, null, item2, null, null, null, border, ComposableLambdas.remember(-1435463149, ModalSheetContent3(selected, item, enabled, contentWrapper), p3), p3, 100663296, 186)
            p3.endReplaceGroup()
        } else {
            p3.skipToGroupEnd()
        }
    }
}
