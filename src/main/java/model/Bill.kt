package model

import java.io.Serializable
import java.text.NumberFormat
import java.util.Locale

/** A payment as the legacy payment screens build it; the payment error messages read its method's details. */
class Bill : Serializable {
    @JvmField var detail: Detail = Detail()

    /** The paying method: whether it is a payment plan (1), its bill type (errorType 5 to 8), its pay type and the amount. */
    class Detail : Serializable {
        @JvmField var isPaymentPlan: Int = 0
        @JvmField var errorType: Int = 0
        @JvmField var payType: Int = 0
        @JvmField var amount: Double = 0.0

        /** The amount in US currency, as "$1,250.00". */
        fun formatAmount(): String = NumberFormat.getCurrencyInstance(Locale.US).format(amount)
    }
}
