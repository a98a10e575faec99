package app.registration.picker

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import maintenance.Account

/**
 * One row of the account list: the group at [index] of [items], drawn in the body style of the
 * theme in its onSurface colour.
 */
@Composable
fun AccountListItemHost(
    items: List<String>,
    index: Int,
    applyActions: (NavigationResult) -> Unit,
    accountsState: State<Map<String, List<Account>>>,
    viewState: RegistrationAccountPickerViewState,
) {
    // index must be within items.
    val item = items.get(index)
    ProvideTextStyle(MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface)) {
        AccountListItemContent(index, applyActions, accountsState, item, viewState)
    }
}
