/*
 * Builds the billing and AutoPay requests for the network interface and turns the replies into app
 * models. Each method fills a key-value map or a mapped AutoPay body, runs the call through
 * safeDraratixApiCall with apiService, and reshapes only a Success with the private map extension
 * at the end of the file; errors and Loading pass through untouched. Most maps drop null entries
 * just before sending, so an optional field is left out rather than sent empty. Dates go through
 * the companion's formatDate, and the companion's flavor checks decide how cancellation and
 * today's times are sent.
 */
package app.billing2

import app.network2.NetworkManager
import app.network2.safeDraratixApiCall
import app.mapper.AutoPayRequestMapper
import app.payment2.AutoPayInfo
import app.payment2.Card
import app.payment2.Card.CardCategory
import app.payment2.Card.CardNetwork
import app.payment2.Card.AccountSubtype
import app.payment2.DynamicMessagingProperties
import app.payment2.Payment
import app.payment2.PaymentAmount
import app.di.AppConfig
import app.settings.Opco
import app.util.combine.DateFormats2
import app.callback.PaymentTypeCodes
import kotlinx.coroutines.CoroutineDispatcher as ApiService
import result.Result
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * apiService is a coroutine dispatcher imported under the name ApiService and is handed to every
 * safeDraratixApiCall; networkManager supplies the networkInterface that each call uses.
 */
class PaymentRepository(
    private val apiService: ApiService,
    private val networkManager: NetworkManager
) {
    /**
     * Cancels the scheduled payment [paymentId]: the app posts to the payment's own path with the
     * amount it was scheduled for.
     */
    suspend fun schedulePayment(
        accountId: String,
        paymentId: String,
        amount: Double
    ): Result<String> {
        // The amount is formatted with US symbols so the decimal separator is a dot on any device
        // locale, always with two decimals and no grouping: 1234.5 becomes "1234.50".
        val params = mapOf(
            "payment_amount" to DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(amount)
        )

        // The call goes to rescheduleScheduledPayment, and success becomes the confirmation
        // number, or an empty string when the reply or its number is null.
        return safeDraratixApiCall(apiService) { networkManager.networkInterface.rescheduleScheduledPayment(accountId, paymentId, params) }
            .map { it?.confirmationNumber.orEmpty() }
    }

    /**
     * Posts a new AutoPay agreement (request type "Start"); the agreement is ended through
     * [cancelPayment] and changed through [enableAutoPay].
     */
    suspend fun disableAutoPay(accountNumber: String, autoPay: AutoPayInfo): Result<Boolean> {
        // The request is built with enabled = false and sent through createAutoPay; the reply body
        // is discarded and success maps to true.
        val body = AutoPayRequestMapper.toRequestEntity(autoPay, enabled = false)

        return safeDraratixApiCall(apiService) { networkManager.networkInterface.createAutoPay(accountNumber, body) }
            .map { true }
    }

    /**
     * A null reply gives a Success holding null; otherwise every field is copied. The string
     * matches are exact and case-sensitive, and anything unmatched falls to the default branch.
     */
    suspend fun getAutoPayInfo(accountId: String): Result<AutoPayInfo?> =
        safeDraratixApiCall(apiService) { networkManager.networkInterface.getAutoPayInfo(accountId) }.map { entity ->
            entity?.run {
                AutoPayInfo(
                    paymentAccount = paymentAcount,
                    bankAccountType = bankAccountType,
                    amountThreshold = when (amountType) {
                        "upto amount" -> AutoPayInfo.AmountThreshold.UpToAmount(amountThreshold)
                        else -> AutoPayInfo.AmountThreshold.NoThreshold
                    },
                    paymentDateRule = when {
                        // The zero check comes first, so "before due" with 0 days gives OnDueDate,
                        // "before due" with 3 gives BeforeDue(3), and any other type gives
                        // OnDueDate.
                        paymentDaysBeforeDue == 0 -> AutoPayInfo.PaymentDateRule.OnDueDate
                        paymentDateType == "before due" -> AutoPayInfo.PaymentDateRule.BeforeDue(
                            paymentDaysBeforeDue
                        )
                        else -> AutoPayInfo.PaymentDateRule.OnDueDate
                    },
                    confirmationNumber = confirmationNumber,
                    walletItemId = walletItemId,
                    maskedAccountNumber = maskedAccountNumber,
                    bankAccount = AutoPayInfo.BankAccount(
                        nameOnAccount = nameOnAccount.orEmpty(),
                        accountType = when (bankAccountType) {
                            "Saving" -> AutoPayInfo.BankAccount.AccountType.SAVINGS
                            else -> AutoPayInfo.BankAccount.AccountType.CHECKING
                        },
                        routingNumber = routingNumber.orEmpty(),
                        accountNumber = bankAccountNumber.orEmpty()
                    )
                )
            }
        }

    suspend fun getPaymentFee(
        accountId: String,
        payment: Payment,
        opco: Opco
    ): Result<PaymentAmount?> {
        // The category and subtype become suffixes that are used only for Visa and Mastercard
        // payment types.
        val methodCategory = payment.walletItem.category
        val methodSubtype = payment.walletItem.accountType

        // This when has no else branch, so adding a category stops compilation here until it gets
        // a suffix.
        val cardCategory = when (methodCategory) {
            CardCategory.CONSUMER -> ""
            CardCategory.BUSINESS -> "_COMMERCIAL"
        }

        val cardSubType = when (methodSubtype) {
            AccountSubtype.DEBIT -> "_DEBIT"
            else -> ""
        }

        // A blank or null wallet id becomes null and is dropped below. Bank items are sent as
        // "Check" and every other kind as "Credit".
        val params = mapOf(
            "payment_amount" to DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(payment.paymentAmount),
            "payment_date" to formatDate(payment.paymentDate),
            "wallet_id" to if (payment.walletId.isNullOrBlank()) null else payment.walletId,
            "wallet_item_id" to payment.walletItem.id,
            "masked_wallet_item_account_number" to payment.walletItem.lastFour,
            "is_existing_account" to !payment.walletItem.isNewAccount,
            "payment_category_type" to if (payment.walletItem.accountKind == Card.AccountKind.BANK) "Check" else "Credit",
            "biller_id" to opco.billerId,
            "payment_type" to when (payment.walletItem.network){
                // A business debit Visa passes "VISA", "_COMMERCIAL" and "_DEBIT" to
                // buildPaymentType; Amex, Discover and ACH use fixed codes, and OTHER sends an
                // empty string.
                CardNetwork.VISA -> PaymentTypeCodes.buildPaymentType("VISA", cardCategory, cardSubType)
                CardNetwork.MASTERCARD -> PaymentTypeCodes.buildPaymentType("MC", cardCategory, cardSubType)
                CardNetwork.AMEX -> "AMEX"
                CardNetwork.DISCOVER -> "DISC"
                CardNetwork.ACH -> "CHQ"
                CardNetwork.OTHER -> ""
            }
        )

        // Null values (no wallet id) are left out of the body.
        return safeDraratixApiCall(apiService) { networkManager.networkInterface.getPaymentFee(accountId, params.filterValues { it != null }.mapValues { it.value!! }) }.map { fee ->
            if (fee == null) return@map null
            // uppercase() ignores the device locale, so "surcharge" and "SURCHARGE" both match. A
            // null or unknown category gives Flat, and a missing fee or percent counts as 0.0.
            when(fee.convenienceFeeCategory?.uppercase()){
                "SURCHARGE" -> PaymentAmount.Surcharge(
                    basePaymentAmount = fee.paymentAmount,
                    convenienceFeeAmount = fee.convenienceFee ?: 0.0,
                    convenienceFeePercent = fee.convenienceFeePercent ?: 0.0,
                    totalPaymentAmount = fee.totalAmount,
                    paymentType = fee.paymentMethodType,
                )
                "CONVENIENCE" -> PaymentAmount.Convenience(
                    basePaymentAmount = fee.paymentAmount,
                    convenienceFeeAmount = fee.convenienceFee ?: 0.0,
                    totalPaymentAmount = fee.totalAmount,
                    paymentType = fee.paymentMethodType,
                )
                else -> PaymentAmount.Flat(fee.paymentAmount, fee.paymentMethodType)
            }
        }
    }

    suspend fun scheduleWithContact(
        accountId: String,
        payment: Payment,
        opco: Opco,
        dynamicMessaging: DynamicMessagingProperties?,
        emailId: String?,
        mobilePhoneNumber: String?
    ): Result<String> {
        // Here the wallet id is sent as given, blank included, and the category is the raw
        // accountKind text. dm_email is a nested map that is only present when dynamic messaging
        // is given.
        val params = mapOf(
            "payment_amount" to DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(payment.paymentAmount),
            "payment_date" to formatDate(payment.paymentDate),
            "convenienceFee" to payment.convenienceFee,
            "wallet_id" to payment.walletId,
            "wallet_item_id" to payment.walletItem.id,
            "masked_wallet_item_account_number" to payment.walletItem.lastFour,
            "is_existing_account" to !payment.walletItem.isNewAccount,
            "payment_category_type" to payment.walletItem.accountKind.toString(),
            "biller_id" to opco.billerId,
            "email_id" to emailId,
            "mobile_phone_number" to mobilePhoneNumber,
            "dm_email" to dynamicMessaging?.let {
                mapOf(
                    "state" to it.billingState,
                    "isAMI" to it.isAMI,
                    "isGasOnly" to it.isGasOnly,
                    "jurisdiction" to it.jurisdiction,
                    "turnoffnoticeDueDate" to it.turnOffNoticeDueDate
                )
            }
        )

        // Only top-level nulls are filtered, so null entries inside the dm_email map are still
        // sent.
        return safeDraratixApiCall(apiService) { networkManager.networkInterface.createScheduledPayment(accountId, params.filterValues { it != null }.mapValues { it.value!! }) }
            .map { it?.confirmationNumber.orEmpty() }
    }

    suspend fun cancelPayment(
        accountId: String,
        reason: String
    ): Result<Boolean> {
        // "payment_account" is always null, so it is left out of the body. Which other keys follow
        // depends on the operating company.
        val params = buildMap {
            put("payment_account", null)
            // For BGE, ACE, DPL and PEPCO the reason argument is sent as confirmation_number.
            // Other companies send it as reason, together with empty comments and remarks, which
            // are kept because they are not null.
            if (useConfirmationFlow) {
                put("confirmation_number", reason)
            } else {
                put("reason", reason)
                put("comments", "")
                put("remarks", "")
            }
        }

        // deleteRecurringPayment's reply is discarded; success maps to true.
        return safeDraratixApiCall(apiService) { networkManager.networkInterface.deleteRecurringPayment(accountId, params.filterValues { it != null }.mapValues { it.value!! }) }
            .map { true }
    }

    suspend fun enableAutoPay(accountNumber: String, autoPay: AutoPayInfo): Result<Boolean> {
        // This is the same mapper as disableAutoPay but with enabled = true, sent through
        // updateAutoPay instead of createAutoPay.
        val body = AutoPayRequestMapper.toRequestEntity(autoPay, enabled = true)

        return safeDraratixApiCall(apiService) { networkManager.networkInterface.updateAutoPay(accountNumber, body) }.map { true }
    }

    suspend fun updateScheduledPayment(accountId: String, payment: Payment, opco: Opco, memo: String): Result<String> {
        val params = buildMap {
            put("payment_id", memo)
            put("biller_id", opco.billerId)
            put("payment_category_type", payment.walletItem.accountKind.toString())
            put("wallet_id", payment.walletId)
            put("payment_date", formatDate(payment.paymentDate))
            // Without a wallet item id, the masked number and existing-account flag are left out
            // as well. A null wallet id or convenience fee is dropped when the map is filtered.
            if (payment.walletItem.id != null) {
                put("wallet_item_id", payment.walletItem.id)
                put("masked_wallet_item_account_number", payment.walletItem.lastFour)
                put("is_existing_account", !payment.walletItem.isNewAccount)
            }
            put("payment_amount", DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(payment.paymentAmount))
            put("convenienceFee",payment.convenienceFee)
        }

        return safeDraratixApiCall(apiService) { networkManager.networkInterface.updateScheduledPayment(accountId, memo, params.filterValues { it != null }.mapValues { it.value!! }) }
            .map { it?.confirmationNumber.orEmpty() }
    }

    companion object {
        /**
         * The pattern prints a literal 12:00:00. A LocalDateTime carries no instant, so the zone
         * is not applied and the date is printed as given.
         */
        private val noonDateFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'12:00:00").withZone(DateFormats2.getChicagoZone())

        // formatter for payments dated today, keeping their time
        private val dateTimeFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                .withZone(ZoneId.of("GMT"))

        /**
         * This is read once, when the companion object is first used, so the flavor must already
         * be set by then.
         */
        private val useConfirmationFlow = AppConfig.flavor in setOf(
            Opco.BGE,
            Opco.ACE,
            Opco.DPL,
            Opco.PEPCO
        )

        /**
         * Formats a payment date for the API: payments dated today are sent with their time
         * (for PECO the time is taken as US/Central and converted to GMT), other dates are sent at noon.
         */
        fun formatDate(time: LocalDateTime): String {
            // "Today" is judged against LocalDate.now() in the device's default zone.
            val isPaymentToday = time.toLocalDate().isEqual(LocalDate.now())
            // A payment at 09:30 today keeps 09:30, and a payment on any other day is sent at
            // noon.
            val formatter = if (isPaymentToday) dateTimeFormatter else noonDateFormatter

            return when (AppConfig.flavor) {
                // For PECO, a payment today becomes a zoned US/Central time, which the GMT
                // formatter converts: 09:30 becomes 14:30 during daylight time or 15:30 in
                // standard time. Other companies print the local time unchanged.
                Opco.PECO -> formatter.format(
                    if (isPaymentToday) time.atZone(ZoneId.of("US/Central")) else time
                )
                else -> formatter.format(time)
            }
        }
    }
}

/** Maps the value of a success; an error or Loading passes through unchanged. */
private inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
    is Result.Success -> Result.Success(transform(value))
    is Result.GenericError -> this
    // transform runs only for Success, so anything it throws reaches the caller. This when has no
    // else, so a new Result subtype stops compilation here.
    Result.Loading -> Result.Loading
}
