/*
 * Reads the current amount and date settings and passes them to AmountRow, each with a change
 * callback remembered against its own state.
 */
package app.billing.autopay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.common.StateCallback
import app.payment2.PaymentState

class BottomSheetFooterContent(
    val sheetState: MutableState<PaymentState.AmountSetting>,
    val optionState: MutableState<PaymentState.DateSetting>,
    val flag: MutableState<Boolean>,
) {
    @Composable
    operator fun G.s_2.invoke() {
        val amountSetting = sheetState.value
        val onAmountChanged = remember(sheetState) { StateCallback(1, sheetState) }
        val dateSetting = optionState.value
        // Case 0 of the dispatcher: choosing the Custom date sets flag to true and does not store
        // the choice in optionState.
        val onDateChanged = remember(optionState) { CallbackDispatcher2(flag, 0, optionState) }
        AmountRow(
            null,
            amountSetting = amountSetting,
            onAmountChanged = onAmountChanged,
            dateSetting = dateSetting,
            onDateChanged = onDateChanged,
        )
    }
}
