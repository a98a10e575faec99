package app.registration.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.textfield.currentDensity
import maintenance.Account

/**
 * Renders one account group: a header row with a radio button, and nested inside it a column with
 * one row per account of that group. mode selects the background color.
 */
@Composable
fun AccountListItemContent(
    mode: Int,
    onAccountSelected: (NavigationResult) -> Unit,
    accountsState: State<Map<String, List<Account>>>,
    groupKey: String,
    viewState: RegistrationAccountPickerViewState,
) {
    // Even and odd rows get different background colors from the color scheme.
    val color = when (mode % 2 == 0) {
        true -> MaterialTheme.colorScheme.surface
        false -> MaterialTheme.colorScheme.surfaceContainerLow
    }
    // The click action is rebuilt only when one input changed.
    val entryAction = remember(onAccountSelected, accountsState, groupKey) { FirstEntryAction(onAccountSelected, groupKey, accountsState) }
    // Header row: radio button for the group.
    Row(
        Modifier
            .background(color)
            .clickable(onClick = entryAction)
            .padding(vertical = currentDensity().itemSpacing),
    ) {
        // The radio is checked when the selected account's group matches this group. A null
        // selection leaves every radio unchecked.
        RadioButton(
            selected = viewState.selectedAccount?.customerID == groupKey,
            onClick = null,
            modifier = Modifier.padding(start = currentDensity().paddingHorizontal, top = currentDensity().itemSpacing, end = currentDensity().paddingHorizontal),
        )
        // Column listing the accounts of this group.
        Column {
            // A groupKey missing from the map gives null, so the column stays empty and no account
            // rows are emitted.
            val accounts = accountsState.value.get(groupKey)
            if (accounts != null) {
                for (item in accounts) {
                    Row(
                        Modifier.padding(vertical = currentDensity().itemSpacing),
                        horizontalArrangement = Arrangement.spacedBy(currentDensity().itemSpacing),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each of the three text cells has weight 1.0, so each gets a third of the
                        // row width.
                        Text(item.accountCode, Modifier.weight(1f), fontWeight = FontWeight.Bold)
                        Text(item.address, Modifier.weight(1f))
                        Text(item.zip4, Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
