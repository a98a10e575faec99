/*
 * Implements four service interfaces over the callback API, where every call posts its reply
 * through [ReplyRelay], which maps the data before it reaches the callback. Bill comparison, usage
 * comparison and usage figures all use the same compareBills endpoint with fuel_type and
 * compare_with in the body, and differ only in how the reply is wrapped. Only [loadUsage] keeps
 * its results, in a map keyed by account, premise, comparison and fuel until [clearCache] empties
 * it.
 */
package app.api

import account.AccountSnapshot
import app.model.UsageResponse
import common.Result
import resources.BillAnalysisService
import model.Account
import app.model.SummaryItem
import model.UsageComparison
import resources.Callback
import resources.ComparisonService
import resources.TipsService
import resources.UsageService

/** [UsageService], [TipsService], [ComparisonService] and [BillAnalysisService] on the callback API: the usage calls of the account's premise. */
class UsageRepository : UsageService, TipsService, ComparisonService, BillAnalysisService {
    /** The usage card's figures received, by premise, fuel and comparison. */
    private val usage = HashMap<List<String>, UsageResponse>()

    override fun compareBills(account: Account, fuelType: String, compareWith: String, callback: Callback<AccountSnapshot>?) {
        val body = mapOf("fuel_type" to fuelType, "compare_with" to compareWith)
        // An account without a premise number sends an empty premise segment.
        NetworkManager.apiService.compareBills(account.accountNumber, account.premiseNumber ?: "", body)
            .enqueue(ReplyRelay(callback) { AccountSnapshot(it) })
    }

    override fun requestComparison(accountNumber: String, premiseId: String, timeframeType: String, utilityType: String, callback: Callback<UsageComparison>?) {
        val body = mapOf("fuel_type" to utilityType, "compare_with" to timeframeType)
        NetworkManager.apiService.compareBills(accountNumber, premiseId, body)
            .enqueue(ReplyRelay(callback) { UsageComparison(it) })
    }

    override fun getTips(accountId: String, premiseId: String?, callback: Callback<List<SummaryItem>>?) {
        // Each tip in the reply becomes one SummaryItem, in reply order.
        NetworkManager.apiService.getEnergyTips(accountId, premiseId)
            .enqueue(ReplyRelay(callback) { tips -> tips.map { SummaryItem(it) } })
    }

    override fun loadUsage(premiseId: String, accountNumber: String, compareWith: String, fuelType: String, callback: Callback<UsageResponse>?) {
        val key = listOf(accountNumber, premiseId, compareWith, fuelType)
        // A kept result is delivered at once on the caller's thread instead of through the relay's
        // main-thread handler.
        usage[key]?.let { kept -> callback?.onResult(Result(kept, null)); return }
        val body = mapOf("fuel_type" to fuelType, "compare_with" to compareWith)
        // The mapping, and with it the caching, runs only for a reply with data and no error, so
        // failures are never kept and a later call tries the network again; the figures are read
        // as gas only when fuelType is exactly "GAS".
        NetworkManager.apiService.compareBills(accountNumber, premiseId, body)
            .enqueue(ReplyRelay(callback) { UsageResponse.of(it, fuelType == "GAS").also { figures -> usage[key] = figures } })
    }

    override fun clearCache() = usage.clear()
}
