/*
 * Shows the budget billing comparison as a Material 3 alert dialog with up to two lines of text,
 * one for the average monthly bill and one for how the budget amount changed. Each line is shown
 * only when its value is known. OK and a dismissal outside the dialog both call [onDismiss], and
 * Learn more calls only [onViewDetails].
 */
package app.account.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.textfield.currentDensity
import com.draratix.mobile.R
import kotlin.math.abs

/**
 * How the budget amount compares with the account's bills: the average monthly bill
 * ([billComparison]) and the difference from the actual charges ([amountChange]); either may be
 * unknown. Learn more opens the questions and answers.
 */
@Composable
fun BillBreakdownDialog(
    amountChange: Double?,
    billComparison: Double?,
    onViewDetails: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.bill_breakdown)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(currentDensity().small)) {
                if (billComparison != null) {
                    // The average is passed to the string as a format argument.
                    Text(stringResource(R.string.bill_breakdown_average, billComparison))
                }
                if (amountChange != null) {
                    // A change within a dime either way counts as unchanged: for example, 12.5
                    // reads as increased by 12.5, -8.0 reads as decreased by 8.0 (the absolute
                    // value), and 0.05 reads as unchanged.
                    Text(
                        when {
                            amountChange >= 0.1 -> stringResource(R.string.amount_increased, amountChange)
                            amountChange <= -0.1 -> stringResource(R.string.amount_decreased, abs(amountChange))
                            else -> stringResource(R.string.unchanged)
                        }
                    )
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onViewDetails) { Text(stringResource(R.string.bill_breakdown_learn_more)) } },
    )
}
