package app.payment2

/** What a payment costs: the amount alone, or with a convenience fee or a card surcharge. */
sealed class PaymentAmount {
    abstract val totalPaymentAmount: Double

    data class Flat(val amount: Double, val paymentType: String) : PaymentAmount() {
        override val totalPaymentAmount: Double get() = amount
    }

    data class Convenience(
        val basePaymentAmount: Double,
        val convenienceFeeAmount: Double,
        override val totalPaymentAmount: Double,
        val paymentType: String,
    ) : PaymentAmount()

    data class Surcharge(
        val basePaymentAmount: Double,
        val convenienceFeeAmount: Double,
        val convenienceFeePercent: Double,
        override val totalPaymentAmount: Double,
        val paymentType: String,
    ) : PaymentAmount()
}
