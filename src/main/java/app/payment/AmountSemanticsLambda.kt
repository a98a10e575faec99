package app.payment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString

/**
 * Semantics block that gives a node a text entry of the form `label: $amount`.
 *
 * @property amount The amount shown after the dollar sign.
 * @property label The label shown before the amount.
 */
class AmountSemanticsLambda(
    private val amount: Double,
    private val label: String
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(scope: SemanticsPropertyReceiver) {
        // The escaped dollar sign precedes the Double's default text, so "Due" and 12.5 give "Due:
        // $12.5", with no padded cents.
        b1.B_2.f(scope, AnnotatedString("$label: $$amount"))
    }
}
