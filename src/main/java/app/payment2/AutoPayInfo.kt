package app.payment2

/**
 * The customer's AutoPay agreement: how much (up to an amount or the whole bill), when (on or
 * before the due date) and from which wallet item or bank account.
 */
data class AutoPayInfo(
    val paymentAccount: String? = null,
    val bankAccountType: String? = null,
    val amountThreshold: AmountThreshold = AmountThreshold.NoThreshold,
    val paymentDateRule: PaymentDateRule = PaymentDateRule.OnDueDate,
    val confirmationNumber: String = "",
    val walletItemId: String? = null,
    val maskedAccountNumber: String? = null,
    val bankAccount: BankAccount? = null,
) {
    sealed class AmountThreshold {
        data class UpToAmount(val amount: Double) : AmountThreshold()
        data object NoThreshold : AmountThreshold()
    }

    sealed class PaymentDateRule {
        data object OnDueDate : PaymentDateRule()
        data class BeforeDue(val days: Int) : PaymentDateRule()
    }

    data class BankAccount(
        val nameOnAccount: String,
        val accountType: AccountType,
        val routingNumber: String,
        val accountNumber: String,
    ) {
        enum class AccountType { CHECKING, SAVINGS }
    }
}
