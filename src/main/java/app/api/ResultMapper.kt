/*
 * Maps a service response into a Result for a callback, with the mapping number choosing the
 * payload. Mapping 0 gives the dates of the work days, and mapping 1 gives Period models. Any
 * other value builds a sorted, mutable list of WalletItem models, deriving numeric brand, card
 * class, account and payment kinds, an expiry flag and a commercial-debit flag from each item's
 * text fields and the commercial-cards feature flag. Every branch ends in BoolHash.postResult with
 * a Handler on the main looper.
 */
package app.api

import android.os.Handler
import android.os.Looper
import app.feature.FeatureFlags
import app.util.combine.DateFormats
import boolhash.BoolHash
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.PeakRewardsOverrideEntity
import com.draratix.mobile.service.entity.WalletListEntity
import com.draratix.mobile.service.entity.WorkdaysEntity
import com.draratix.mobile.service.network.DraratixResponse
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import timber.log.Timber
import model.Period
import model.WalletItem
import resources.Callback
import common.Result
import sorting.ItemComparator

class ResultMapper(
    val listener: Callback<*>,
    val mapping: Int
) : (DraratixResponse<*>?, ServiceError?) -> Unit {
    override fun invoke(response: DraratixResponse<*>?, error: ServiceError?) {
        when (mapping) {
            0 -> {
                // Each work day is reduced to its date, and absent data gives null, not an empty
                // list.
                val holidays = (response?.data as WorkdaysEntity?)?.workDays?.map { it.date }
                BoolHash.postResult(listener, Result(holidays, error), Handler(Looper.getMainLooper()))
            }

            1 -> {
                // Null entries are dropped, and each period takes its program name, status and
                // dates from its entity.
                val peaks = (response?.data as List<PeakRewardsOverrideEntity?>?)?.mapNotNull {
                    it?.let { entity ->
                        val period = Period()
                        period.programName = entity.program.name
                        period.status = entity.status
                        period.startDate = entity.startDate
                        period.endDate = entity.endDate
                        period
                    }
                }
                BoolHash.postResult(listener, Result(peaks, error), Handler(Looper.getMainLooper()))
            }

            else -> {
                // A missing or unsuccessful response ends the wallet branch at once with the
                // incoming error and no list.
                if (response == null || !response.success) {
                    BoolHash.postResult(listener, Result(null, error), Handler(Looper.getMainLooper()))
                    return
                }

                val mapped = (response.data as WalletListEntity?)?.walletItems?.mapNotNull {
                    it?.let { item ->
                        val walletItem = WalletItem()
                        walletItem.walletId = item.walletId
                        walletItem.token = item.token
                        walletItem.nickname = item.nickname
                        walletItem.lastFour = item.lastFour
                        walletItem.status = item.status
                        // The brand is matched on its lowercased text, so "Visa_Debit" gives 6,
                        // "MC" gives 8, and an unknown brand gives 9.
                        walletItem.brandType = when (item.brand.lowercase(Locale.ROOT)) {
                            "mastercard", "mastercard_commercial", "mastercard_commercial_debit", "mc", "mc_debit" -> 8
                            "visa", "visa_debit", "visa_commercial", "visa_commercial_debit" -> 6
                            "amex" -> 5
                            "discover" -> 7
                            "ach" -> 10
                            else -> 9
                        }
                        // Class 14 needs both the feature flag and "comm" anywhere in the brand,
                        // with case ignored. For example, "mastercard_commercial_debit" gives 14
                        // with the flag on and 13 with it off.
                        walletItem.cardClass = if (FeatureFlags.commercialCardsEnabled && item.brand.contains("comm", ignoreCase = true)) 14 else 13
                        // Each account type sets both accountKind and paymentKind together, and
                        // any type outside the three listed takes 3 and 1.
                        when (item.accountType.lowercase(Locale.ROOT)) {
                            "debit" -> {
                                walletItem.accountKind = 12
                                walletItem.paymentKind = 2
                            }
                            "saving" -> {
                                walletItem.accountKind = 4
                                walletItem.paymentKind = 1
                            }
                            "credit" -> {
                                walletItem.accountKind = 11
                                walletItem.paymentKind = 2
                            }
                            else -> {
                                walletItem.accountKind = 3
                                walletItem.paymentKind = 1
                            }
                        }

                        // An item expires after its expiration month has passed
                        walletItem.expired = false
                        try {
                            // The expiration text is parsed as month and year. A failure lands in
                            // the catch below, leaving expired false.
                            val date = DateFormats.getDateFormat("MM/yyyy").parse(item.expiration)
                            val calendar = DateFormats.getCalendar()
                            calendar.time = date!!
                            val now = Calendar.getInstance()
                            // Because && binds tighter than ||, this reads as a past year, or the
                            // same year with a later month. An expiration of month 03 in the
                            // current year stays valid through month 03 and is expired from month
                            // 04 on, and any earlier year is always expired.
                            if (now.get(Calendar.YEAR) > calendar.get(Calendar.YEAR) || now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                                && now.get(Calendar.MONTH) > calendar.get(Calendar.MONTH)) {
                                walletItem.expired = true
                            }
                        }

                        catch (e: Exception) {
                            // Parse failures are ignored without logging, and any other exception
                            // is logged through Timber. In both cases the item keeps expired as
                            // false.
                            if (e !is ParseException) {
                                Timber.e(e)
                            }
                        }

                        // This holds only with the flag on, class 14 and account kind 12, that is,
                        // a brand containing "comm" with account type "debit".
                        walletItem.commercialDebit = FeatureFlags.commercialCardsEnabled && walletItem.cardClass == 14 && walletItem.accountKind == 12
                        walletItem
                    }
                }?.sortedWith(ItemComparator(1))?.toMutableList()
                // The error is null here because the unsuccessful case has already returned above.
                BoolHash.postResult(listener, Result(mapped, null), Handler(Looper.getMainLooper()))
            }
        }
    }
}
