/*
 * Building blocks of form screens. ListRow and RadioRow make the whole row the tap target.
 * SegmentedTabs tells a tap on the current tab apart from a switch to another. DayOfMonthPicker
 * lists one RadioRow per day count and maps the selected AutoPay payment date onto those rows.
 */
package app.bridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import app.payment2.AutoPaySettings
import app.textfield.currentDensity
import com.draratix.mobile.R

/** A tappable row: a title above its value [content]. */
@Composable
fun ListRow(
    title: @Composable () -> Unit,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The clickable comes before the padding, so the vertical padding is part of the tap area.
    // With enabled false, taps are ignored but the row is still drawn as given.
    Column(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = currentDensity().small),
        verticalArrangement = Arrangement.spacedBy(currentDensity().extraSmall),
    ) {
        title()
        content()
    }
}

/** A radio button with its label; the whole row selects it. */
@Composable
fun RadioRow(
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // selectable with the radio role makes the row one accessible element that reports its
    // selected state.
    Row(
        modifier = modifier.fillMaxWidth().selectable(selected = selected, role = Role.RadioButton, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(currentDensity().small),
    ) {
        // onClick null keeps the button from handling taps itself, so every tap goes through the
        // row's single onClick.
        RadioButton(selected = selected, onClick = null)
        content()
    }
}

/** Tabs for the kind of bank account: checking (index 0) and savings (index 1). */
@Composable
fun SegmentedTabs(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onSelect: (Int) -> Unit,
    onReselect: (Int) -> Unit,
    labels: List<String> = listOf(stringResource(R.string.bank_account_type_checking), stringResource(R.string.bank_account_type_savings)),
) {
    // A tap on the tab at selectedIndex calls onReselect, and any other tab calls onSelect. For
    // example, with selectedIndex 0, tapping checking gives onReselect(0) and tapping savings
    // gives onSelect(1).
    TabRow(selectedTabIndex = selectedIndex, modifier = modifier) {
        // Tabs are built in label order, so index 0 is the first label; a caller passing its own
        // labels must keep its indices in step with them.
        labels.forEachIndexed { index, label ->
            Tab(
                selected = index == selectedIndex,
                onClick = { if (index == selectedIndex) onReselect(index) else onSelect(index) },
                text = { Text(label) },
            )
        }
    }
}

/** Picks how many days before the due date an AutoPay payment is made. */
@Composable
fun DayOfMonthPicker(
    selected: AutoPaySettings.PaymentDate,
    onSelect: (AutoPaySettings.PaymentDate) -> Unit,
) {
    // current is null unless the date is a BeforeDueDate, so for any other kind of date no row
    // shows as selected.
    val current = (selected as? AutoPaySettings.PaymentDate.BeforeDueDate)?.days
    Column(Modifier.padding(currentDensity().medium)) {
        Text(stringResource(R.string.auto_pay_days_before_due_title), style = MaterialTheme.typography.titleMedium)
        LazyColumn {
            // Rows run from 1 through MAX_DAYS_BEFORE_DUE inclusive. A tap builds a fresh
            // BeforeDueDate with that count and leaves storing it to onSelect.
            items((1..AutoPaySettings.MAX_DAYS_BEFORE_DUE).toList()) { days ->
                RadioRow(onClick = { onSelect(AutoPaySettings.PaymentDate.BeforeDueDate(days)) }, selected = days == current) {
                    // days is passed twice: once to pick the plural form and once as the number
                    // formatted into it.
                    Text(pluralStringResource(R.plurals.auto_pay_days_before_due, days, days))
                }
            }
        }
    }
}
