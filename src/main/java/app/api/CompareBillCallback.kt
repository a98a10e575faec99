/*
 * Maps a compare-bill response into a CompareBillResult and trims the compared bill for year-ago
 * comparisons. It then stores the result in the owning BillRepository's cache and delivers it,
 * with any ServiceError, through BoolHash.deliver on a main-looper Handler. The constructor
 * carries the same account, premise, yearAgo and gas values that fetchCompareBill built its cache
 * key from, so the stored entry is found by the next identical request.
 */
package app.api

import android.os.Handler
import android.os.Looper
import boolhash.BoolHash
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.CompareBillEntity
import com.draratix.mobile.service.network.DraratixResponse
import model.CompareBillResult
import resources.Callback
import common.Result
import java.util.Calendar

class CompareBillCallback(
    val callback: Callback<CompareBillResult?>,
    val yearAgo: Boolean,
    val repository: BillRepository,
    val accountId: String,
    val premiseId: String,
    val gas: Boolean
) : Function2<DraratixResponse<CompareBillEntity>?, ServiceError?, Unit> {

    override fun invoke(response: DraratixResponse<CompareBillEntity>?, error: ServiceError?) {
        val it = response?.data
        val compareBillResult = it?.let { entity ->
            val summary = CompareBillResult()
            summary.difference = entity.difference

            val analysisResults = entity.analysisResults
            // Changes are summed per analysis type, so two WEATHER entries of 2.5 and -1.0 give a
            // weatherImpact of 1.5. Types other than the four read below are ignored, and a
            // missing type counts as 0.0.
            val groupedResults = analysisResults.groupBy { it.type }
            val amountByType = groupedResults.mapValues { (_, results) ->
                results.sumOf { it.change }
            }

            // Calculate adjustments
            summary.weatherImpact = amountByType["WEATHER"] ?: 0.0 // Weather
            summary.numDaysImpact = amountByType["NUM_DAYS"] ?: 0.0 // Number of Days
            summary.ratePlanAndOtherImpact = (amountByType["RATE_PLAN"] ?: 0.0) + // Rate Plan
                    (amountByType["OTHER"] ?: 0.0)     // Other

            // Map the compared bill's usage to the result
            entity.comparedBill?.let { compared ->
                val comparedSummary = CompareBillResult.UsageSummary()
                comparedSummary.charges = compared.charges
                comparedSummary.usage = compared.usage
                comparedSummary.billingDays = compared.billingDays
                comparedSummary.startDate = compared.startDate
                comparedSummary.endDate = compared.endDate
                summary.comparedBill = comparedSummary
            }

            // Map the current bill's usage to the result
            entity.currentBill?.let { current ->
                val currentSummary = CompareBillResult.UsageSummary()
                currentSummary.charges = current.charges
                currentSummary.usage = current.usage
                currentSummary.billingDays = current.billingDays
                currentSummary.startDate = current.startDate
                currentSummary.endDate = current.endDate
                summary.currentBill = currentSummary
            }

            summary
        }

        // Drop the compared bill unless it starts 11 to 13 months before the current bill
        if (compareBillResult != null && yearAgo && compareBillResult.currentBill != null) {
            val cal = Calendar.getInstance()
            cal.setTime(compareBillResult.currentBill.startDate)
            cal.add(Calendar.MONTH, -11)
            val yearAgoStartDate = cal.getTime()

            // With no compared bill, the fallback equals yearAgoStartDate, so the before test is
            // false and nothing changes.
            val lastBillCycleStartDate = compareBillResult.comparedBill?.startDate ?: cal.getTime()

            if (yearAgoStartDate.before(lastBillCycleStartDate)) {
                compareBillResult.comparedBill = null
            }

            // cal now sits 13 months before the current start, and both ends of the window are
            // kept. If the current bill starts on the 10th, a compared bill starting on the 10th
            // twelve months earlier passes both tests, one starting ten months earlier fails the
            // first, and one starting fourteen months earlier fails this one.
            cal.add(Calendar.MONTH, -2)
            val yearAgoEndDate = cal.getTime()
            // If the first test already set comparedBill to null, this fallback again yields a
            // date that cannot trigger the second test.
            val currentBillCycleEndDate = compareBillResult.comparedBill?.startDate ?: cal.getTime()

            if (yearAgoEndDate.after(currentBillCycleEndDate)) {
                compareBillResult.comparedBill = null
            }
        }

        // Only non-null results are cached, after the trimming, and this happens even when an
        // error arrived alongside the data.
        compareBillResult?.let { result ->
            val cacheKey = BillRepository.BillCache.CompareBillParams(accountId, premiseId, yearAgo, gas)
            repository.cache.compareBillResults[cacheKey] = result
        }

        BoolHash.deliver(
            callback,
            Result(compareBillResult, error),
            Handler(Looper.getMainLooper())
        )
    }
}
