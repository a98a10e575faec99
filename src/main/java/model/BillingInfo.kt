package model

import java.io.Serializable
import java.util.Date

/**
 * The billing part of an account's details: the bill's charges by kind, what is due, the payment
 * limits, and the amounts that AutoPay takes by bank or card.
 */
class BillingInfo : Serializable {
    /** The bill's charges: supply, delivery, and taxes and fees. */
    @JvmField var supplyAmount: Double = 0.0
    @JvmField var deliveryAmount: Double = 0.0
    @JvmField var taxesAmount: Double = 0.0
    /** The amount due now; negative for a credit. */
    @JvmField var balance: Double = 0.0
    /** The largest and the smallest payment the account may make. */
    @JvmField var limit: Double = 0.0
    @JvmField var minimum: Double = 0.0
    /** The amounts that AutoPay takes: the account's own, by bank and by card. */
    @JvmField var autopayAmount: Double = 0.0
    @JvmField var bankAmount: Double = 0.0
    @JvmField var cardAmount: Double = 0.0
    /** The fee a card payment adds. */
    @JvmField var convenienceFee: Double = 0.0
    /** The first day a payment can be scheduled for; null when any day from today will do. */
    @JvmField var earliestPaymentDate: Date? = null
    /** The part of the balance that is past its due date. */
    @JvmField var pastDueAmount: Double = 0.0
    /** The bill's payments, made and scheduled (the bill tab loads them). */
    @JvmField var payments: List<app.model.PaymentItem>? = null
}
