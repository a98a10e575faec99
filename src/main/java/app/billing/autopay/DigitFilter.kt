package app.billing.autopay

import app.identity.IdentityAction
import app.util.FieldLengths

// Creates the view model from its factory, or forwards a confirm number or a digit-only value
class DigitFilter(val kind: Int, val onAction: (Any?) -> Unit) : (Any?) -> Any? {
    /**
     * Only kind 0 returns a value; the other kinds return the callback's Unit.
     */
    override fun invoke(appViewModel: Any?): Any? {
        when (kind) {
            0 -> {
                return (appViewModel as AutoPayViewModel.Factory).create(onAction)
            }
            1 -> {
                return onAction(AutoPayAction.ChangeAccountConfirmNumber(appViewModel as String))
            }
            else -> {
                // Safely extract only digits from raw input
                val raw = (appViewModel as String).filter { it.isDigit() }
                // Digits are filtered before truncating, so separators never count toward
                // DIGIT_LIMIT.
                val limited = raw.take(FieldLengths.DIGIT_LIMIT)
                return onAction(IdentityAction.UpdateNumber(limited))
            }
        }
    }
}
