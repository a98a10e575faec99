/*
 * Shows the primary pill button, whose click handler is a PaymentStateAction built from the action
 * sink, both payment-setting states and the enabled flag.
 */
package app.billing.autopay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.bridge.PrimaryPillButton
import app.payment2.PaymentState

class BottomSheetPanel(
    val onAction: (AutoPayAction) -> Unit,
    val buttonState: MutableState<PaymentState.AmountSetting>,
    val modeState: MutableState<PaymentState.DateSetting>,
    val enabledState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The handler is rebuilt only when onAction, buttonState or modeState changes;
        // enabledState is not one of the keys.
        val onButtonFunction = remember(onAction, buttonState, modeState) {
            PaymentStateAction(
                onAction,
                buttonState,
                modeState,
                enabledState,
                0,
            )
        }
        PrimaryPillButton(
            onButtonFunction = onButtonFunction,
            content = AutoPayComposables.buttonContent,
        )
    }
}
