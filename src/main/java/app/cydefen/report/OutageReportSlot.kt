/*
 * Renders one dialog slot by kind. Kind 0 is a text button whose click goes to a payment-method
 * dispatcher with code 2. Any other kind is the first string of the Pair in the state holder.
 */
package app.cydefen.report

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.billing.autopay.PaymentMethodDispatcher

class OutageReportSlot(
    private val stateHolder: MutableState<Any?>,
    private val kind: Int
) {

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // The remembered dispatcher keeps one click handler across recompositions.
                val onClick = remember { PaymentMethodDispatcher(stateHolder, 2) }
                TextButton(
                    onClick = onClick,
                    content = OutageReportComposables.textButtonLambda
                )
            }

            else -> {
                // The holder must contain a Pair whose first element is a String, or the casts
                // throw; OutageReportPanel uses this as the title.
                Text((stateHolder.value as Pair<*, *>).first as String)
            }
        }
    }
}
