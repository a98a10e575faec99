/*
 * Fills the account list with a sticky header, then one item per group key in the map's order.
 * Each item is drawn by AccountListItemHost with the key list and its index.
 */
package app.registration.picker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.registration.picker.AccountListItemHost
import maintenance.Account

class LazyListContent(
    private val accountsState: State<Map<String, List<Account>>>,
    private val onSelect: (NavigationResult) -> Unit,
    private val viewState: RegistrationAccountPickerViewState
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.stickyHeader { with(StickyHeaderContent) { invoke(0) } }
        // The keys are copied once so the count, key and content lambdas all index the same list;
        // using group keys as item keys ties each item's state to its group.
        val keys = accountsState.value.keys.toList()
        scope.items(
            count = keys.size,
            key = { index -> keys[index] },
            itemContent = { index ->
                AccountListItemHost(
                    items = keys,
                    index = index,
                    applyActions = onSelect,
                    accountsState = accountsState,
                    viewState = viewState
                )
            }
        )
    }
}
