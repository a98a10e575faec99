package billing.model

import billing.types.CustomerType
import billing.types.HistoryType
import billing.types.PaymentMethod
import billing.types.PaymentType
import java.time.LocalDate

/** One row of the stored billing history (table billing_history, keyed by itemId). */
data class BillingHistoryModel(
    @JvmField val itemId: String,
    @JvmField val date: LocalDate,
    @JvmField val amountPaid: Double,
    @JvmField val convenienceFee: Double,
    @JvmField val totalAmount: Double,
    @JvmField val totalAmountDue: Double,
    @JvmField val description: String,
    @JvmField val status: String,
    @JvmField val type: String,
    @JvmField val itemType: HistoryType,
    @JvmField val maskedAccountNumber: String?,
    @JvmField val paymentId: String?,
    @JvmField val encryptedPaymentId: String?,
    @JvmField val walletId: String?,
    @JvmField val walletItemId: String,
    @JvmField val documentId: String?,
    @JvmField val isAllowDelete: Boolean,
    @JvmField val isAllowEdit: Boolean,
    @JvmField val paymentMethodType: PaymentMethod,
    @JvmField val feeChannel: CustomerType,
    @JvmField val paymentType: PaymentType
)
