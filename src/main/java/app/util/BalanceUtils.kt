package app.util

import model.AccountDetails
import java.util.Date

/** The amount due and its due date of an account's details (0 and null before they are loaded). */
object BalanceUtils {
    @JvmStatic
    fun toAmount(details: AccountDetails?): Double = details?.billingInfo?.balance ?: 0.0

    @JvmStatic
    fun toDate(details: AccountDetails?): Date? = details?.dueDate
}
