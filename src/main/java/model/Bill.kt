package model

import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

/** A payment of the legacy payment flow, with its details: the amount and the method that pays it. */
open class Bill : Serializable {
    @JvmField var detail: Detail = Detail()
    /** The service's confirmation number, the day paid on, the paying method's name, and the fee ([feeType] names it). */
    @JvmField var confirmationNumber: String? = null
    @JvmField var paymentDate: java.util.Date? = null
    @JvmField var methodDescription: String? = null
    @JvmField var convenienceFee: Double = 0.0
    @JvmField var feeType: String? = null

    /** Paid from a checking or savings account. */
    fun isBankPayment(): Boolean = detail.payType == 3 || detail.payType == 4

    /**
     * The paying method's codes as the provider gives them: [errorType] its issuer (5 Amex, 6 Visa,
     * 7 Discover, 8 Mastercard), [payType] its account type (3 checking, 4 savings, 11 credit,
     * 12 debit); [isPaymentPlan] is 1 for a payment plan.
     */
    class Detail : Serializable {
        @JvmField var isPaymentPlan: Int = 0
        @JvmField var errorType: Int = 0
        @JvmField var payType: Int = 0
        @JvmField var amount: Double = 0.0

        /** The amount in dollars, as "$1,234.56". */
        fun formatAmount(): String = NumberFormat.getCurrencyInstance(Locale.US).format(amount)
    }
}
