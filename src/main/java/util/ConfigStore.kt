package util

import java.time.LocalDate
import java.util.Date
import model.Account
import model.BillingInfo

/** What the bill tab asks of an account's bill before a payment: pending payments, the past-due amount and the due date. */
object ConfigStore {
    /** Whether a payment of the bill is still to be made: one dated today or later (a scheduled payment). */
    @JvmStatic
    fun hasPendingPayment(billingInfo: BillingInfo): Boolean =
        billingInfo.payments.orEmpty().any { it.date != null && !it.date.isBefore(LocalDate.now()) }

    /** Whether part of [account]'s balance is past its due date. */
    @JvmStatic
    fun isPastDue(account: Account?): Boolean = getPastDueAmount(account) > 0.0

    @JvmStatic
    fun getPastDueAmount(account: Account?): Double = account?.details?.billingInfo?.pastDueAmount ?: 0.0

    @JvmStatic
    fun getDueDate(account: Account?): Date? = account?.details?.dueDate
}
