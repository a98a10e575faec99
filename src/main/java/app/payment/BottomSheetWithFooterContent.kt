/*
 * Fills a bottom sheet column with the wallet item list, passing the stored cards, the enabled and
 * selected predicates, the footer and the click handler straight through.
 */
package app.payment

import app.compose.runtime.ComposeScope
import app.flowlayout.ColumnContentScope
import app.lambda.ContentLambda
import app.payment2.Card
import functions.Function1
import functions.TriFunction

/** Bottom sheet content hosting WalletItemList. */
class BottomSheetWithFooterContent(
    val isItemEnabled: Function1<Card, Boolean>,
    val isItemSelected: Function1<Card, Boolean>,
    val onItemClick: Function1<Card, Unit>,
    val items: List<Card>,
    val footerContent: ContentLambda
) : TriFunction<ColumnContentScope, ComposeScope, Int, Unit> {
    /**
     * Emits nothing new when the masked change bits equal 16 and skipping is allowed.
     */
    override fun invoke(sheetScope: ColumnContentScope, composer: ComposeScope, changed: Int) {
        if ((changed and 0x11) == 16 && composer.canSkip()) composer.skipToGroupEnd()
        else WalletItemList(items, isItemEnabled, isItemSelected, footerContent, onItemClick, composer, 0)
    }
}
