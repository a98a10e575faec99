/*
 * Renders an amount editor inside a column-scoped sheet. When not skipped, it passes the amount,
 * totals, rate, paid, remaining, currency and remaining-after values from sheetStyle to
 * AmountEditor. The event callback is built from onSelect and checkedState and cached in the
 * composition scope.
 */
package app.payment

import app.amount.AmountSheetState
import app.common.IndexedCallback
import app.compose.runtime.ComposeScope
import app.compose.runtime.MutableStateHolder
import app.flowlayout.ColumnScopeCompat
import functions.Function1
import functions.TriFunction

class ModalSheetContent2(
    val sheetStyle: AmountSheetState,
    val onSelect: Function1<PaymentEvent, Unit>,
    val checkedState: MutableStateHolder<Boolean>
) : TriFunction<ColumnScopeCompat, ComposeScope, Int, Unit> {
    override fun invoke(p1: ColumnScopeCompat, p2: ComposeScope, p3: Int) {
        // Skips only when the bits in 0x11 are exactly 16 and the scope reports skipping. For
        // example, p3 = 0 masks to 0, so for it the body always runs.
        if ((p3 and 0x11) == 16 && p2.skipping())
            p2.skipToGroupEnd()
        else {
            val state = sheetStyle
            val amount = state.amount
            p2.startReplaceGroup(-1486398499)

            val select = onSelect
            val changed = p2.changed(select)
            val remembered = p2.rememberedValue()
            // A new IndexedCallback is built only when onSelect changed or nothing is stored yet,
            // and it is stored at once, so later passes reuse the same instance.
            val callback =
                if (changed || remembered === ComposeScope.EmptyComposerKey) {
                    IndexedCallback(select, 1, checkedState)
                        .also { p2.updateRememberedValue(it) }
                } else remembered
            // rememberedValue is untyped, so the stored callback is cast back to the event
            // function type.
            @Suppress("UNCHECKED_CAST")
            val onEvent = callback as Function1<PaymentEvent, Unit>
            p2.endReplaceGroup()
            AmountEditor(
                null,
                amount,
                state.total,
                state.secondaryTotal,
                state.rate,
                state.paid,
                state.remaining,
                state.currency,
                state.remainingAfter,
                0.0,
                onEvent,
                p2,
                0
            )
        }
    }
}
