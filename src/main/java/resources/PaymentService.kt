/*
 * Declares payment operations that mostly answer through an optional Callback, whose result
 * arrives on the main thread. The confirmation number and the payment time are returned directly,
 * keyed by account id, rather than through a callback.
 */
package resources

import app.common.AutoPayResult
import app.model.AutoPayInfo
import app.model.Bill
import app.model.ExistingPaymentDetails
import com.draratix.mobile.service.entity.PaymentFeesEntity
import model.PaymentArrangement

/**
 * The legacy payment calls on the callback API: the fee, a scheduled payment and its changes, the
 * payment arrangement, AutoPay, and the last payment's confirmation kept on the device.
 */
interface PaymentService {
    /**
     * Every argument may be null, and the answer comes back as a PaymentArrangement.
     */
    fun payBill(accountId: String?, customerNumber: String?, premiseNumber: String?, paymentAmount: String?,
                response: Callback<PaymentArrangement>?)

    fun getConfirmationNumber(accountId: String?): String

    fun savePaymentConfirmation(payment: Bill, confirmationNumber: String)

    fun getPaymentTime(accountId: String?): Long

    fun submitPaymentReason(accountNumber: String, reason: String?, response: Callback<AutoPayResult>?)

    fun setAutoPay(accountNumber: String, autoPayInfo: AutoPayInfo, response: Callback<AutoPayResult>?)

    /**
     * Answers with the payment's fees entity rather than a String, unlike submitPaymentWithEmail
     * and updatePayment.
     */
    fun submitPayment(payment: Bill, callback: Callback<PaymentFeesEntity>?)

    fun submitPaymentWithEmail(payment: Bill, email: String?, phone: String?, callback: Callback<String>?)

    fun updatePayment(accountId: String, existingPaymentDetails: ExistingPaymentDetails, payment: Bill, callback: Callback<String>?)

    fun loadPaymentInfo(accountNumber: String, callback: Callback<AutoPayInfo>?)

    fun updateAutoPay(accountNumber: String, autoPayInfo: AutoPayInfo, response: Callback<AutoPayResult>?)

    /**
     * The amount is passed as a String, as in payBill, and the result is a String too.
     */
    fun updatePaymentAmount(accountNumber: String, paymentId: String, paymentAmount: String, callback: Callback<String>?)
}
