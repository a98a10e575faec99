/*
 * Sends ViewTerms for every clicked link annotation, whichever link it is.
 */
package app.payment

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class PaymentCallbackListener(
    private val onEvent: (PaymentAction) -> Unit,
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        onEvent(PaymentAction.ViewTerms)
    }
}
