/*
 * Turns a DraratixResponse into app models and delivers them, together with any ServiceError,
 * through BoolHash.deliver with a main-looper Handler. The kind given at construction picks the
 * mapping: 0 builds a BillHistory from a BillingHistoryEntity, and any other value builds a
 * BankValidation from a ValidateBankEntity. For history, each entity item becomes a
 * BillHistoryItem and is split into upcoming and past lists by status and date. Both lists are
 * sorted, and a window of recent past items is cut back from the first past date. A background
 * coroutine on the billing-history DAO starts before delivery but is not awaited.
 */
package app.api

import android.os.Handler
import android.os.Looper
import app.feature.AppUtils
import app.util.combine.DateFormats
import app.util.combine.DateFormats2
import boolhash.BoolHash
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.BillingHistoryEntity
import com.draratix.mobile.service.entity.ValidateBankEntity
import com.draratix.mobile.service.network.DraratixResponse
import com.draratix.mobile.DraratixMobileApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mapping.AscendingComparator
import mapping.DescendingComparator
import model.BankValidation
import model.BillHistory
import model.BillHistoryItem
import resources.Callback
import common.Result
import java.util.Calendar
import java.util.Date

/**
 * kind must match the response's data type: the casts below throw ClassCastException if, for
 * example, kind 0 receives a ValidateBankEntity.
 */
class BillingCallback(val callback: Callback<Any?>, val kind: Int) : Function2<DraratixResponse<*>?, ServiceError?, Unit> {

    override fun invoke(response: DraratixResponse<*>?, error: ServiceError?) {
        when (kind) {
            0 -> {
                // A null response or null data gives a null history, which is still delivered
                // together with the error.
                val billHistory = (response?.data as BillingHistoryEntity?)?.let { entity ->
                    val historyItems = entity.historyItems
                    val billHistoryItems = historyItems.mapNotNull { entityItem ->
                        if (entityItem.date == null) return@mapNotNull null
                        val billHistoryItem = BillHistoryItem()
                        val opcoZone = DateFormats2.opcoZone
                        billHistoryItem.date = AppUtils.toDate(entityItem.date, opcoZone) ?: return@mapNotNull null
                        // Missing amounts default to zero and a missing status to "posted";
                        // allowDeletes defaults to true while allowEdits defaults to false.
                        billHistoryItem.amountPaid = entityItem.amountPaid ?: 0.0f
                        billHistoryItem.convenienceFee = entityItem.convenienceFee ?: 0.0f
                        billHistoryItem.totalAmount = entityItem.totalAmount ?: 0.0f
                        billHistoryItem.totalAmountDue = entityItem.totalAmountDue ?: 0.0f
                        billHistoryItem.kwhElectric = entityItem.kwhElectric ?: 0.0f
                        billHistoryItem.description = entityItem.description
                        billHistoryItem.status = entityItem.status ?: "posted"
                        billHistoryItem.displayType = 0
                        billHistoryItem.type = entityItem.type
                        billHistoryItem.maskedWalletItemAccountNumber =
                            entityItem.maskedWalletItemAccountNumber ?: billHistoryItem.maskedWalletItemAccountNumber
                        billHistoryItem.paymentId = entityItem.paymentId
                        billHistoryItem.encryptedPaymentId = entityItem.encryptedPaymentId
                        billHistoryItem.walletId = entityItem.walletId
                        billHistoryItem.walletItemId = entityItem.walletItemId
                        billHistoryItem.documentId = entityItem.documentId
                        billHistoryItem.allowDeletes = entityItem.flagAllowDeletes ?: true
                        billHistoryItem.allowEdits = entityItem.flagAllowEdits ?: false
                        // Matching goes through lowercase, so "VISA" and "visa" both give 2, while
                        // a null or unlisted type gives 0.
                        val paymentTypeStr = entityItem.paymentType?.lowercase()
                        val paymentType = when (paymentTypeStr) {
                            "mastercard", "mc" -> 4
                            "visa" -> 2
                            "amex" -> 1
                            "discover", "disc" -> 3
                            "visa_commercial", "visa_commercial_debit" -> 6
                            "mastercard_commercial", "mastercard_commercial_debit" -> 7
                            "chq", "sav", "ach" -> 5
                            else -> 0
                        }
                        billHistoryItem.paymentMethodType = paymentType
                        val channelCodeStr = entityItem.channelCode?.lowercase()
                        // Channel codes are matched the same case-insensitive way, and a null or
                        // unlisted code gives 0.
                        billHistoryItem.channelCode = when (channelCodeStr) {
                            "scheduled_payment" -> 1
                            "ffd" -> 2
                            else -> 0
                        }
                        billHistoryItem
                    }

                    val futureItems = ArrayList<BillHistoryItem>()
                    val pastItems = ArrayList<BillHistoryItem>()

                    for (item in billHistoryItems) {
                        var isFutureOrToday: Boolean

                        // statusType decides how the date is judged: 1 against today's midnight, 2
                        // to 4 always upcoming, 7 always past, and any other value against the
                        // current instant. For an item dated today at 08:00 and read at 15:00,
                        // status 1 counts it as upcoming while the default case counts it as past.
                        when (item.statusType()) {
                            1 -> {
                                // Compare to today's start of day
                                val calendar = DateFormats.newCalendar()
                                calendar.set(Calendar.HOUR_OF_DAY, 0)
                                calendar.set(Calendar.MINUTE, 0)
                                calendar.set(Calendar.SECOND, 0)
                                calendar.set(Calendar.MILLISECOND, 0)
                                // after is strict, so the equality check is what makes an item
                                // dated exactly at midnight count as upcoming.
                                isFutureOrToday = item.date.after(calendar.time) || item.date == calendar.time
                            }
                            2, 3, 4 -> {
                                isFutureOrToday = true
                            }
                            7 -> {
                                isFutureOrToday = false
                            }
                            else -> {
                                // Other items compare to current time
                                isFutureOrToday = item.date.after(Date())
                            }
                        }

                        if (isFutureOrToday) {
                            futureItems.add(item)
                        } else {
                            pastItems.add(item)
                        }
                    }

                    // Upcoming items are sorted with AscendingComparator and past items with
                    // DescendingComparator; the cutoff below is measured from the first element of
                    // the sorted past list.
                    val sortedFutureItems = futureItems.sortedWith(AscendingComparator<BillHistoryItem>())
                    val sortedPastItems = pastItems.sortedWith(DescendingComparator<BillHistoryItem>())

                    // Keep the past items dated after six months and one day before the selected past item
                    val hideDateCalendar: Calendar? = if (sortedPastItems.any()) {
                        val cal = DateFormats.newCalendar()
                        cal.time = sortedPastItems.first().date
                        // Calendar clamps the day when the target month is shorter, so a 31st
                        // moves to that month's last day before the extra day is subtracted. For a
                        // first past item dated the 15th, the cutoff becomes the 14th, six months
                        // earlier.
                        cal.add(Calendar.MONTH, -6)
                        cal.add(Calendar.DAY_OF_MONTH, -1)
                        cal
                    } else null

                    val olderPastItems = if (sortedPastItems.any() && hideDateCalendar != null) {
                        // before is strict, so an item dated exactly at the cutoff is excluded,
                        // while the first past item always passes because the cutoff lies before
                        // it.
                        sortedPastItems.filter { billHistoryItem ->
                            hideDateCalendar.getTime().before(billHistoryItem.date)
                        }
                    } else null

                    val billHistory = BillHistory()
                    billHistory.pastItems = sortedPastItems
                    billHistory.upcomingItems = sortedFutureItems
                    // recentPastItems receives the filtered window, and it stays null only when
                    // there are no past items at all.
                    billHistory.recentPastItems = olderPastItems
                    billHistory
                }

                // The stored history is dropped, so screens read the one just fetched.
                CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                    DraratixMobileApplication.getInstance().database.getBillingHistoryDao().withTransaction()
                }
                BoolHash.deliver(
                    callback,
                    Result(billHistory, error),
                    Handler(Looper.getMainLooper())
                )
            }
            else -> {
                // Only bankName is carried over, into BankValidation.result; null data gives a
                // null validation, which is delivered with the error.
                val bankValidation = (response?.data as ValidateBankEntity?)?.let { entity ->
                    val validation = BankValidation()
                    validation.result = entity.bankName
                    validation
                }
                BoolHash.deliver(
                    callback,
                    Result(bankValidation, error),
                    Handler(Looper.getMainLooper())
                )
            }
        }
    }
}
