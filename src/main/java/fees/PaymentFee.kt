package fees

/** The fee a payment carries, as the payment summary tells it under the summary box. */
sealed class PaymentFee {
    /** No fee. */
    data object None : PaymentFee()

    /** A card surcharge: [percentage] of the payment, [amount] in dollars. */
    data class Surcharge(val percentage: Double, val amount: Double) : PaymentFee()

    /** A flat convenience fee of [amount] dollars. */
    data class ConvenienceFee(val amount: Double) : PaymentFee()
}
