/*
 * Sends bill payment, scheduled payment, arrangement and AutoPay requests to the server and keeps
 * the last confirmed payment for each account in shared preferences. Request bodies are built as
 * maps and passed through ReplyRelay.body. Replies reach the caller's Callback through a
 * ReplyRelay or a BudgetBillingHandler. The companion object sets up two date formats and the
 * isSpecialUtility switch once, from AppConfig.flavor, and formatPaymentDate and
 * buildAutoPayParams depend on them. Most amounts go through DecimalFormat with Locale.US, which
 * gives two decimals and a dot.
 */
package app.api

import android.text.format.DateUtils
import app.callback.CallbackKeys
import app.common.AutoPayResult
import app.di.AppConfig
import app.feature.AppUtils
import app.feature.StoreLinks
import app.model.AutoPayInfo
import app.model.BankAccount
import app.model.Bill
import app.model.ExistingPaymentDetails
import app.settings.Opco
import app.util.combine.DateFormats
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.AutoPayInfoEntity
import com.draratix.mobile.service.entity.PaymentArrangementEntity
import com.draratix.mobile.service.entity.PaymentFeesEntity
import com.draratix.mobile.service.entity.ScheduledPaymentEntity
import model.PaymentArrangement
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import resources.Callback
import resources.PaymentService

/**
 * Holds no fields; stored payment data lives under keys built from the account number.
 */
class PaymentRepository : PaymentService {
    /**
     * Requests a payment arrangement for the given account.
     */
    override fun payBill(
        accountId: String?,
        customerNumber: String?,
        premiseNumber: String?,
        paymentAmount: String?,
        response: Callback<PaymentArrangement>?
    ) {
        // The months entry is fixed at "0". Null values stay in the map and are passed to
        // ReplyRelay.body as they are.
        val meta: Map<String, String?> = mapOf(
            "customerNumber" to customerNumber,
            "premiseNumber" to premiseNumber,
            "paymentAmount" to paymentAmount,
            "months" to "0"
        )
        NetworkManager.moshi
        // A null accountId is sent as an empty string. entry is null when the reply lists no
        // arrangement.
        NetworkManager.apiService.createPaymentArrangement(accountId.orEmpty(), ReplyRelay.body(meta) as Map<String, String>)
            .enqueue(ReplyRelay<PaymentArrangementEntity>(response) { data ->
                // Only the first arrangement is kept.
                PaymentArrangement(0).apply { message = data.message; entry = data.arrangements.firstOrNull() }
            })
    }

    /**
     * Returns the confirmation number saved for the given account, or an empty string.
     */
    override fun getConfirmationNumber(accountId: String?): String {
        // Reads the key that savePaymentConfirmation writes. A null accountId makes the key
        // "null:confirmation", because Kotlin's string plus turns null into "null".
        return DraratixMobileApplication.preferences().sharedPreferences()
            .getString(accountId + ":" + "confirmation", "") ?: ""
    }

    /**
     * Stores the time, amount and confirmation number for a successful payment.
     *
     * @param payment The payment information.
     * @param confirmationNumber The confirmation number returned by the server.
     */
    override fun savePaymentConfirmation(payment: Bill, confirmationNumber: String) {
        val accountNumber = payment.accountId
        val editor = DraratixMobileApplication.preferences().sharedPreferences().edit()
        // getPaymentTime reads this value back with the key accountId + ":time", so suffixKey has
        // to produce that same string for the two to match.
        editor.putLong(
            CallbackKeys.suffixKey(
                accountNumber, ":time"
            ), payment.paymentDate.time
        )
        // The amount is stored as its toString text, not in the two-decimal form sent to the API.
        editor.putString(accountNumber + ":amount", payment.amount.toString())
        editor.putString(accountNumber + ":confirmation", confirmationNumber)
        // apply updates the in-memory preferences at once and writes to disk later, so the getters
        // see the new values straight away.
        editor.apply()
    }

    /**
     * Returns the time of the payment most recently saved for the given account.
     *
     * @param accountId The customer account number.
     * @return The time in milliseconds or 0 if no payment has been saved.
     */
    override fun getPaymentTime(accountId: String?): Long {
        // Returns the default 0 when nothing is saved. A null accountId reads the key "null:time".
        return DraratixMobileApplication.preferences().sharedPreferences().getLong(accountId + ":" + "time", 0)
    }

    /**
     * Requests deletion of the recurring payment for the given account.
     */
    override fun submitPaymentReason(
        accountNumber: String,
        reason: String?,
        response: Callback<AutoPayResult>?
    ) {
        // The special-utility body sends the reason as confirmation_number. The others send it as
        // reason, with empty comments and remarks. payment_account is null in both.
        val params: Map<String, String?> = if (isSpecialUtility) {
            mapOf(
                "payment_account" to null, "confirmation_number" to reason
            )
        } else {
            mapOf(
                "payment_account" to null,
                "reason" to reason,
                "comments" to "",
                "remarks" to ""
            )
        }
        // The reply content is ignored; a handled reply is mapped to the AutoPayResult object.
        NetworkManager.apiService
            .deleteRecurringPayment(accountNumber, ReplyRelay.body(params) as Map<String, String>)
            .enqueue(ReplyRelay<Any>(response) { AutoPayResult })
    }

    /**
     * Creates a new AutoPay service agreement for the given account.
     */
    override fun setAutoPay(
        accountNumber: String,
        autoPayInfo: AutoPayInfo,
        response: Callback<AutoPayResult>?
    ) {
        // false makes buildAutoPayParams send a "Start" request; updateAutoPay passes true for
        // "Update".
        val params: Map<String, Any?> = buildAutoPayParams(autoPayInfo, false)
        NetworkManager.apiService
            .createAutoPay(accountNumber, ReplyRelay.body(params))
            .enqueue(ReplyRelay<Any>(response) { AutoPayResult })
    }

    /**
     * Requests the fees for the given payment.
     */
    override fun submitPayment(payment: Bill, callback: Callback<PaymentFeesEntity>?) {
        // Locale.US fixes the decimal separator, so 12.5 becomes "12.50" even on a device that
        // uses a comma.
        val amount: String = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(payment.amount)
        // Category code 1 is sent as "Check" and any other code as "Credit". is_existing_account
        // is the inverse of the wallet item's isNew.
        val params: Map<String, Any?> = mapOf(
            "payment_amount" to amount,
            "payment_date" to formatPaymentDate(payment.paymentDate),
            "wallet_id" to payment.walletId,
            "wallet_item_id" to payment.getWalletItem().getWalletItemId(),
            "masked_wallet_item_account_number" to payment.getWalletItem().getMaskedAccountNumber(),
            "is_existing_account" to !payment.getWalletItem().isNew(),
            "payment_category_type" to
                if (payment.getWalletItem().getCategoryCode() == 1) "Check" else "Credit",
            "biller_id" to AppConfig.flavor.billerId
        )
        // The fee entity reaches the callback without a mapping step.
        NetworkManager.apiService
            .makePaymentFeeRequest(payment.accountId, ReplyRelay.body(params))
            .enqueue(ReplyRelay<PaymentFeesEntity>(callback))
    }

    /**
     * Submits a (scheduled) payment for the current account.
     */
    override fun submitPaymentWithEmail(
        payment: Bill, email: String?, phone: String?,
        callback: Callback<String>?
    ) {
        val amount: String = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(payment.amount)
        // Same fields as submitPayment, plus email and phone, either of which may be null.
        val params: Map<String, Any?> = mapOf(
            "payment_amount" to amount,
            "payment_date" to formatPaymentDate(payment.paymentDate),
            "wallet_id" to payment.walletId,
            "wallet_item_id" to payment.getWalletItem().getWalletItemId(),
            "masked_wallet_item_account_number" to payment.getWalletItem().getMaskedAccountNumber(),
            "is_existing_account" to !payment.getWalletItem().isNew(),
            "payment_category_type" to (if ((payment.getWalletItem()
                    .getCategoryCode() == 1)
            ) "Check" else "Credit"),
            "biller_id" to AppConfig.flavor.billerId,
            "email_id" to email,
            "mobile_phone_number" to phone
        )
        // The reply goes to a BudgetBillingHandler built with the callback and 1, not to a
        // ReplyRelay.
        NetworkManager.apiService
            .schedulePayment(payment.accountId, ReplyRelay.body(params))
            .enqueue { reply, error -> BudgetBillingHandler(callback, 1).invoke(reply, error) }
    }

    /**
     * Updates an existing, scheduled payment.
     */
    override fun updatePayment(
        accountId: String,
        existingPaymentDetails: ExistingPaymentDetails,
        payment: Bill,
        callback: Callback<String>?
    ) {
        // Always send the payment ID, biller ID, category type, wallet ID and payment date.
        val params: MutableMap<String, Any?> = linkedMapOf(
            "payment_id" to existingPaymentDetails.confirmationNumber,
            "biller_id" to AppConfig.flavor.billerId,
            "payment_category_type" to (if ((payment.getWalletItem()
                    .getCategoryCode() == 1)
            ) "Check" else "Credit"),
            "wallet_id" to payment.walletId,
            "payment_date" to formatPaymentDate(payment.paymentDate)
        )

        // Include the wallet item if it has an ID.
        val walletItem = payment.getWalletItem()
        // The three wallet item fields are added together, and only when the item has an ID.
        // Otherwise the flavor step below may still add the masked number.
        if (walletItem != null) {
            if (walletItem.getWalletItemId() != null) {
                params.put("wallet_item_id", walletItem.getWalletItemId())
                params["masked_wallet_item_account_number"] =
                    walletItem.getMaskedAccountNumber()
                params["is_existing_account"] = !walletItem.isNew()
            }
        }

        // Only send the amount if it's changed.
        if (existingPaymentDetails.getAmount() != payment.amount) {
            // The check uses !=, so an unchanged amount is left out: 50.0 saved and 50.0 entered
            // sends no payment_amount.
            params.put("payment_amount", DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(payment.amount))
        }

        // ComEd and PECO always need the masked account number and the amount.
        val flavor = AppConfig.flavor
        // For these two flavors, a missing masked number falls back to the one on the existing
        // payment, and the amount is added even when it is unchanged. A key that holds null counts
        // as missing.
        if (flavor === Opco.COMED || flavor === Opco.PECO) {
            if (params["masked_wallet_item_account_number"] == null) params.put(
                "masked_wallet_item_account_number",
                existingPaymentDetails.maskedAccountNumber
            )
            if (params["payment_amount"] == null) params.put(
                "payment_amount",
                DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(payment.amount)
            )
        }
        // The confirmation number identifies the payment twice: in the path and as payment_id in
        // the body.
        NetworkManager.apiService
            .editScheduledPayment(accountId, existingPaymentDetails.confirmationNumber, ReplyRelay.body(params))
            .enqueue { reply, error -> BudgetBillingHandler(callback, 1).invoke(reply, error) }
    }

    /**
     * Loads the AutoPay details for the given account.
     */
    override fun loadPaymentInfo(accountNumber: String, callback: Callback<AutoPayInfo>?) {
        // The reply entity is converted by the companion's autoPayInfo before it reaches the
        // callback.
        NetworkManager.apiService
            .getAutoPayInfo(accountNumber)
            .enqueue(ReplyRelay<AutoPayInfoEntity>(callback, ::autoPayInfo))
    }

    /**
     * Updates an existing AutoPay service agreement for the given account.
     */
    override fun updateAutoPay(
        accountNumber: String,
        autoPayInfo: AutoPayInfo,
        response: Callback<AutoPayResult>?
    ) {
        // true makes buildAutoPayParams send "Update" as the request type.
        val params: Map<String, Any?> = buildAutoPayParams(autoPayInfo, true)
        NetworkManager.apiService
            .updateAutoPay(accountNumber, ReplyRelay.body(params))
            .enqueue(ReplyRelay<Any>(response) { AutoPayResult })
    }

    /**
     * Changes the payment amount for a scheduled payment.
     */
    override fun updatePaymentAmount(
        accountNumber: String, paymentId: String, paymentAmount: String,
        callback: Callback<String>?
    ) {
        // The amount string is sent exactly as given, with no formatting. The callback receives
        // only the confirmation number from the reply.
        val params: Map<String, String> = mapOf(
            "payment_amount" to paymentAmount
        )
        NetworkManager.apiService
            .makeScheduledPayment(accountNumber, paymentId, params)
            .enqueue(ReplyRelay<ScheduledPaymentEntity>(callback) { it.confirmationNumber })
    }

    /**
     * The init block runs once, on first use of the companion, so AppConfig.flavor must be set by
     * then. The flavor is not read again afterwards.
     */
    companion object {
        // Selects the alternate request formats for AutoPay and recurring payment deletion.
        val isSpecialUtility: Boolean

        /**
         * Formats a payment date for the API: today's date with its time in GMT, other dates at noon.
         */
        fun formatPaymentDate(paymentDate: Date): String {
            // True only when the date falls on the device's current day.
            val now = DateUtils.isToday(paymentDate.time)
            // Today's date keeps its clock time and is written in GMT. Any other date gets a fixed
            // 12:00:00 time of day.
            val format: DateFormat = if (now) {
                gmtDateFormat
            } else {
                noonDateFormat
            }

            // Create a Central date based on the selected payment date.
            if (now && AppConfig.flavor === Opco.PECO) {
                // For this flavor, the date's local fields are copied into a US/Central calendar.
                // So 14:30 on the device becomes 14:30 Central, which the GMT format writes as
                // 19:30 during daylight time. Seconds are not set and keep their value from
                // getInstance.
                val cal = Calendar.getInstance()
                cal.setTime(paymentDate)
                val peco = Calendar.getInstance(
                    TimeZone.getTimeZone("US/Central")
                )
                peco.set(
                    cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH],
                    cal[Calendar.HOUR_OF_DAY], cal[Calendar.MINUTE]
                )
                return format.format(peco.getTime())
            }

            return format.format(paymentDate)
        }

        /**
         * Both are assigned in init. The GMT pattern has no zone suffix, so the text carries no
         * offset.
         */
        val gmtDateFormat: SimpleDateFormat
        val noonDateFormat: SimpleDateFormat
        val helper = StoreLinks()

        init {
            gmtDateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
            )
            gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"))
            // The time in this pattern is literal text, so every date formats as noon.
            noonDateFormat = DateFormats.create("yyyy-MM-dd'T'12:00:00")
            // Read once here. For the life of the process, it selects the flat AutoPay body and
            // the confirmation-number form of recurring payment deletion.
            isSpecialUtility =
                AppConfig.flavor === Opco.BGE || AppUtils.isAceDplPepco()
        }

        /** The agreement as the legacy screens read it, from the reply of payments/recurring. */
        fun autoPayInfo(entity: AutoPayInfoEntity): AutoPayInfo = AutoPayInfo().apply {
            // Fields are copied one to one, except the amount and date types, which are derived
            // below.
            status = entity.status
            confirmationNumber = entity.confirmationNumber
            walletItemId = entity.walletItemId
            maskedAccountNumber = entity.maskedAccountNumber
            // A threshold is sent only for an amount up to a limit ("0.00" otherwise).
            amountType = if (entity.amountThreshold > 0.0) AutoPayInfo.AmountType.uptoAmount else AutoPayInfo.AmountType.amountDue
            // The threshold is copied even when it is 0.0, which is the amountDue case.
            amount = entity.amountThreshold
            // Spaces are removed and case is ignored, so "Before Due Date" and "beforeDueDate"
            // both give beforeDueDate. A null or any other value gives dueDate.
            paymentDateType = if (entity.paymentDateType?.replace(" ", "")?.startsWith("before", true) == true)
                AutoPayInfo.PaymentDateType.beforeDueDate else AutoPayInfo.PaymentDateType.dueDate
            paymentDaysBeforeDue = entity.paymentDaysBeforeDue
            bankDetails.accountName = entity.nameOnAccount
            bankDetails.bankAccountType = entity.bankAccountType
            bankDetails.routingNumber = entity.routingNumber
            bankDetails.bankAccountNumber = entity.bankAccountNumber
        }

        /**
         * Builds the request parameters needed to create or update AutoPay.
         */
        fun buildAutoPayParams(
            autoPayInfo: AutoPayInfo, shouldUpdate: Boolean
        ): Map<String, Any?> {
            // The special-utility body is flat strings built from the wallet and schedule choices,
            // with no bank details.
            if (isSpecialUtility) {
                val request: String =
                    if (shouldUpdate) "Update" else "Start"
                val wallet: String? = autoPayInfo.walletItemId
                val confirmNumber: String? = autoPayInfo.confirmationNumber
                // amount_type is always sent as uptoAmount. The chosen type shows only in
                // amount_threshold, which is "0.00" for amountDue.
                val amountType: String = AutoPayInfo.AmountType.uptoAmount.toString()
                // String.format takes the device's default locale for its separator here; 12.5
                // becomes "12.50" in a US locale.
                val amount: String =
                    if (autoPayInfo.amountType === AutoPayInfo.AmountType.uptoAmount) String.format(
                        "%.2f",
                        autoPayInfo.amount
                    ) else "0.00"
                val dueType: String = autoPayInfo.paymentDateType.toString()
                val daysBefore: String = autoPayInfo.paymentDaysBeforeDue.toString()
                val params: Map<String, String?> = mapOf(
                    "auto_pay_request_type" to request,
                    "wallet_item_id" to wallet,
                    "confirmation_number" to confirmNumber,
                    "amount_type" to amountType,
                    "amount_threshold" to amount,
                    "payment_date_type" to dueType,
                    "payment_days_before_due" to daysBefore,
                    "effective_period" to "untilCanceled"
                )
                return params
                //Create Auto bill payment for select utilities.
            }
            // Other flavors send only the request type and a nested bank details map, in which
            // bank_name is fixed at "na".
            val action: String =
                if (shouldUpdate) "Update" else "Start"
            val bankAccount: BankAccount = autoPayInfo.bankDetails
            val details: Map<String, String?> = mapOf(
                "name_on_account" to bankAccount.accountName,
                "bank_account_type" to bankAccount.bankAccountType,
                "routing_number" to
                    bankAccount.routingNumber,
                "bank_name" to "na",
                "bank_account_number" to
                    bankAccount.bankAccountNumber
            )
            val params: Map<String, Any?> = mapOf(
                "auto_pay_request_type" to action,
                "bank_details" to details
            )
            return params
        }
    }
}
