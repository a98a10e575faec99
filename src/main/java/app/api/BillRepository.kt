/*
 * Serves bill data for an account and premise through NetworkManager.apiService and hands each
 * reply to a callback adapter that reports back through the given Callback. Forecast and
 * compare-bill fetches first look in BillCache under a key built from their parameters. On a hit
 * they deliver the stored value through BoolHash.deliver with a main-looper Handler and make no
 * request. On a miss the request is enqueued with an adapter that receives this repository and the
 * same identifiers, and CompareBillCallback writes its result back into the cache. clearCache
 * empties both maps, so later fetches go to the network again.
 */
package app.api

import android.os.Handler
import android.os.Looper
import app.billing.autopay.NotBuilt
import app.registration.validate.BillForecastResponseHandler
import boolhash.BoolHash
import app.model.BillForecast
import com.draratix.mobile.service.entity.HomeProfileEntity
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
        callback: Callback<Any>
    ) {
        val service = NetworkManager.apiService
        // The API interface holds no getAccountSummary, and its reply goes through the merged
        // ResponseForwarder (kind 3), which no file holds: only logs until they exist.
        NotBuilt.call(service, "getAccountSummary", accountId, premiseId)
        // service.getAccountSummary(accountId, premiseId).enqueue(ResponseForwarder(3, callback))
    }

    override fun fetchPremiseDetails(
        accountId: String,
        premiseId: String,
        callback: Callback<HomeProfileEntity>
    ) {
        val service = NetworkManager.apiService
        // ReplyRelay stands for the merged ResponseHandler (kind 3) until it builds.
        service.getHomeProfileInfo(accountId, premiseId).enqueue(ReplyRelay(callback))
    }

    override fun updateHomeProfile(
        accountId: String,
        premiseId: String,
        details: MoveDetails,
        callback: Callback<Any>
    ) {
        val service = NetworkManager.apiService

        val body = mapOf(
            Pair("heat_type", details.heatType?.toString()),
            Pair("dwelling_type", details.dwellingType?.toString()),
            Pair("square_feet", details.squareFeet?.toString()),
            Pair("adult_count", details.adultCount?.toString()),
            Pair("child_count", details.childCount?.toString())
        )
        // Unset details are left out of the body. ReplyRelay stands for the merged Shape (kind 3).
        @Suppress("UNCHECKED_CAST")
        service.updateHomeProfile(accountId, premiseId, body as Map<String, String>).enqueue(ReplyRelay(callback))
    }

    override fun fetchBillForecast(
        accountId: String,
        premiseId: String,
        callback: Callback<List<BillForecast>>
    ) {
        // The key is a data class, so any two calls with equal account and premise strings look up
        // the same entry.
        val cacheKey = BillCache.BillForecastParams(accountId, premiseId)
        val cachedResult = cache.forecastResults[cacheKey]

        // The map allows null values, so a key stored with a null list counts as a miss here and
        // the request is still made.
        if (cachedResult != null) {
            BoolHash.deliver(
                callback,
                Result(cachedResult, null),
                Handler(Looper.getMainLooper())
            )
        } else {
            val moshi = NetworkManager.moshi
            val service = NetworkManager.apiService
            // The handler gets this repository and both ids, which are the same values the cache
            // key is built from.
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
        // Only the exact strings "YEAR_AGO" and "GAS" set these flags; any other compareWith or
        // fuelType value maps to false. Two different non-matching fuel types for the same
        // account, premise and compare flag therefore share one cache entry.
        val yearAgo = compareWith == "YEAR_AGO"
        val gas = fuelType == "GAS"
        val cacheKey = BillCache.CompareBillParams(accountId, premiseId, yearAgo, gas)
        val cachedResult = cache.compareBillResults[cacheKey]

        // A cached compare result is delivered as it was stored, so a compared bill that
        // CompareBillCallback already removed stays absent.
        if (cachedResult != null) {
            BoolHash.deliver(
                callback,
                Result(cachedResult, null),
                Handler(Looper.getMainLooper())
            )
        } else {
            val queryMap = mapOf(
                Pair("ref_bill_Date", refBillDate),
                Pair("compare_with", compareWith),
                Pair("fuel_type", fuelType)
            )
            val moshi = NetworkManager.moshi
            val service = NetworkManager.apiService
            // yearAgo and gas are passed on so the callback can rebuild this same cache key when
            // it stores the response.
            val callbackAdapter = CompareBillCallback(
                callback,
                yearAgo,
                this,
                accountId,
                premiseId,
                gas
            )
            // Unset parameters (ref_bill_Date) are left out of the body.
            @Suppress("UNCHECKED_CAST")
            service.compareBills(accountId, premiseId, queryMap as Map<String, String>).enqueue(callbackAdapter)
        }
    }

    override fun clearCache() {
        // Emptying both maps makes the next forecast or compare-bill fetch for any key go to the
        // network.
        cache.compareBillResults.clear()
        cache.forecastResults.clear()
    }

    /**
     * Entries live in plain HashMaps owned by one repository; the shown code only adds, replaces
     * or clears them, with no time-based expiry.
     */
    class BillCache {
        val compareBillResults =
            HashMap<CompareBillParams, CompareBillResult?>()
        val forecastResults =
            HashMap<BillForecastParams, List<BillForecast>?>()

        /** Keeps a premise's forecasts; the next fetch of that premise is served from here. */
        fun putBillForecast(accountNumber: String, premiseNumber: String, forecasts: List<BillForecast>) {
            forecastResults[BillForecastParams(accountNumber, premiseNumber)] = forecasts
        }

        data class BillForecastParams(
            val accountNumber: String,
            val premiseNumber: String
        )

        /**
         * yearAgo and gas hold the flags derived in fetchCompareBill, not the raw compareWith and
         * fuelType strings.
         */
        data class CompareBillParams(
            val accountNumber: String,
            val premiseNumber: String,
            val yearAgo: Boolean,
            val gas: Boolean
        )
    }
}
