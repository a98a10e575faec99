/*
 * Renders the guest outage picker as lazy-list rows built from the view model's current
 * [ViewState]. Each row reads the matched account at its index, marks it as selected when it
 * equals the state's selected account, and reports a tap back as a SelectAccount event carrying
 * the account's auid. The view model then resolves that auid against the stored accounts and emits
 * a new state, which redraws the radio marks.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.textfield.currentDensity

/**
 * The guest outage picker's rows: one per matched account, with its number and address (and its
 * company where the accounts belong to several); a tap picks the account.
 */
class AccountListContent(
    private val actions: (ScreenEvent) -> Unit,
    private val viewState: ViewState,
    private val isSingleCompany: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The key is the account number, so account numbers must be unique in the list, because
        // Compose rejects duplicate keys; it also keeps each row's state attached to the same
        // account when the list changes.
        scope.items(count = viewState.accounts.size, key = { index -> viewState.accounts[index].accountNumber }) { index ->
            val account = viewState.accounts[index]
            // This is data-class equality against the entry the view model resolved from the
            // selected auid, so a refreshed record with changed fields is not checked until the
            // state holds that same record.
            val selected = account == viewState.selectedAccount
            // The whole row is the selectable target, so a tap anywhere on it picks the account.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = selected, onClick = { actions(ScreenEvent.SelectAccount(account.auid.orEmpty())) })
                    .padding(currentDensity().medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null onClick the radio button only shows the selection and leaves the tap
                // to the row's selectable modifier.
                RadioButton(selected = selected, onClick = null)
                Column(modifier = Modifier.padding(start = currentDensity().small)) {
                    // Shows the masked number when the lookup gave one, and falls back to the full
                    // account number otherwise.
                    Text(account.maskedAccountNumber ?: account.accountNumber, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
                    account.address?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium) }
                    // The company line appears only when the accounts span several companies and
                    // this entry has a company name.
                    if (!isSingleCompany) account.companyName?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}
