package app.billing.autopay

// Forwards either a name change event or the digit-only input
class SafeDispatcher(
    val kind: Int,
    val redirectBankAccountCallback: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val event = AutoPayAction.ChangeNameOnAccount(input as String)
                redirectBankAccountCallback(event)
            }
            else -> {
                // Safely extract only digits from raw input
                val sanitized = (input as String).filter { it.isDigit() }
                // Limit to max 10 digits
                val limited = sanitized.take(10)
                // Forwards a plain String, not an event. E.g. "(555) 123-45678" gives
                // "5551234567", with the eleventh digit dropped.
                redirectBankAccountCallback(limited)
            }
        }
    }
}
