package app.api

import android.os.Handler
import android.os.Looper
import app.billing.autopay.ResponseHandler
import app.billing.autopay.ResponseHandler2
import app.billing.autopay.UiCallbackDispatcher
import app.callback.CallbackAdapter
import app.functions.Shape
import app.registration.validate.BillForecastResponseHandler
import app.util.ResponseForwarder
import boolhash.BoolHash
import model.BillForecast
import model.CompareBillResult
import model.MoveDetails
import resources.BillDataSource
import resources.Callback
import common.Result

/**
 * Network-backed [BillDataSource] that keeps forecast and compare-bill results in memory.
 */
class BillRepository : BillDataSource {

    // Forecast and compare-bill results, keyed by their request parameters
    val cache = BillCache()

    override fun fetchAccountSummary(
        accountId: String,
        premiseId: String,
        callback: ResponseHandler2
    ) {
        val service = NetworkManager.apiService
        service.getAccountSummary(accountId, premiseId).enqueue(ResponseForwarder(3, callback))
    }

    override fun fetchPremiseDetails(
        accountId: String,
        premiseId: String,
        callback: CallbackAdapter
    ) {
        val service = NetworkManager.apiService
        service.getHomeProfileInfo(accountId, premiseId).enqueue(ResponseHandler(3, callback))
    }

    override fun updateHomeProfile(
        accountId: String,
        premiseId: String,
        details: MoveDetails,
        callback: UiCallbackDispatcher
    ) {
        val service = NetworkManager.apiService

        // The ?.toString() calls leave unset details as null rather than the text "null".
        val body = x9.D_2.Y(
            Pair("heat_type", details.heatType?.toString()),
            Pair("dwelling_type", details.dwellingType?.toString()),
            Pair("square_feet", details.squareFeet?.toString()),
            Pair("adult_count", details.adultCount?.toString()),
            Pair("child_count", details.childCount?.toString())
        )
        service.updateHomeProfile(accountId, premiseId, body).enqueue(Shape(3, callback))
    }

    override fun fetchBillForecast(
        accountId: String,
        premiseId: String,
        callback: Callback<List<BillForecast>>
    ) {
        // A stored null counts as a miss, just like an absent key, and triggers a network fetch.
        val cacheKey = BillCache.BillForecastParams(accountId, premiseId)
        val cachedResult = cache.forecastResults[cacheKey]

        if (cachedResult != null) {
            BoolHash.deliver(
                callback,
                Result(cachedResult, null),
                Handler(Looper.getMainLooper())
            )
        } else {
            val moshi = NetworkManager.moshi
            val service = NetworkManager.apiService
            val callbackAdapter = BillForecastResponseHandler(
                callback,
                this,
                accountId,
                premiseId
            )
            service.getForecastBill(accountId, premiseId).enqueue(callbackAdapter)
        }
    }

    override fun fetchCompareBill(
        accountId: String,
        premiseId: String,
        compareWith: String,
        fuelType: String,
        callback: Callback<CompareBillResult?>
    ) {
        val refBillDate: String? = null
        // Only the exact strings "YEAR_AGO" and "GAS" set these flags. Any other compareWith or
        // fuelType values share a cache key, so they get the same cached result.
        val yearAgo = compareWith == "YEAR_AGO"
        val gas = fuelType == "GAS"
        val cacheKey = BillCache.CompareBillParams(accountId, premiseId, yearAgo, gas)
        val cachedResult = cache.compareBillResults[cacheKey]

        if (cachedResult != null) {
            BoolHash.deliver(
                callback,
                Result(cachedResult, null),
                Handler(Looper.getMainLooper())
            )
        } else {
            val queryMap = x9.D_2.Y(
                Pair("ref_bill_Date", refBillDate),
                Pair("compare_with", compareWith),
                Pair("fuel_type", fuelType)
            )
            val moshi = NetworkManager.moshi
            val service = NetworkManager.apiService
            // The callback is given the same yearAgo and gas values, so it stores its result under
            // the key looked up above.
            val callbackAdapter = CompareBillCallback(
                callback,
                yearAgo,
                this,
                accountId,
                premiseId,
                gas
            )
            service.compareBills(accountId, premiseId, queryMap).enqueue(callbackAdapter)
        }
    }

    /**
     * After clearing, every forecast and compare-bill request hits the network until results are
     * cached again.
     */
    override fun clearCache() {
        cache.compareBillResults.clear()
        cache.forecastResults.clear()
    }

    /**
     * Keys are data classes, so lookups match on all field values rather than on identity.
     */
    class BillCache {
        val compareBillResults =
            HashMap<CompareBillParams, CompareBillResult?>()
        val forecastResults =
            HashMap<BillForecastParams, List<BillForecast>?>()

        data class BillForecastParams(
            val accountNumber: String,
            val premiseNumber: String
        )

        data class CompareBillParams(
            val accountNumber: String,
            val premiseNumber: String,
            val yearAgo: Boolean,
            val gas: Boolean
        )
    }
}
