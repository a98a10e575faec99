/*
 * Handles a tapped Card. A business card, when formState.confirmBusinessCards is set, is parked in
 * pendingCard and showBusinessDialog is raised, with no event sent. Any other card is logged to
 * Analytics, dispatched as PaymentEvent.CardSelected, and then setSheetVisible is called with
 * false.
 */
package app.payment

import analytics.Analytics
import analytics.AnalyticsEvents
import billing.CardFormState
import app.payment2.Card

class CardSelectionHandler(
    val onAction: (PaymentEvent) -> Unit,
    val formState: CardFormState,
    val pendingCard: h0.j0_2<Card>,
    val showBusinessDialog: h0.j0_2<Boolean>,
    val showSheet: h0.j0_2<Boolean>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val card = p1 as Card
        val business = Card.CardCategory.BUSINESS
        if (card.category == business && formState.confirmBusinessCards) {
            // business cards need a confirmation first
            pendingCard.value = card
            val show = true
            showBusinessDialog.value = show
        } else {
            // Kind ordinal 0 logs bank_selected and 1 logs card_selected; any other ordinal throws
            // NoWhenBranchMatchedException before anything is logged or dispatched.
            val ordinal = card.kind.ordinal
            val event: AnalyticsEvents.Action
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw NoWhenBranchMatchedException()
                }
                event = AnalyticsEvents.Action.card_selected
            } else {
                event = AnalyticsEvents.Action.bank_selected
            }
            Analytics.log(event)
            val selected = PaymentEvent.CardSelected(card)
            onAction.invoke(selected)
            setSheetVisible(showSheet, false)
        }
        return Unit
    }
}
