/*
 * Sets a node's accessibility text to a payment line naming the merchant and the amount.
 */
package app.payment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

class PaySemanticsAction(
    val amount: Double,
    val merchantName: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        // The amount uses Double's default formatting, so 12.5 reads "$12.5".
        receiver.text = AnnotatedString("Pay the $merchantName: $$amount")
    }
}
