package app.api

import account.AccountSnapshot
import model.Account
import app.model.SummaryItem
import model.UsageComparison
import resources.Callback
import resources.ComparisonService
import resources.TipsService
import resources.UsageService

/** [UsageService], [TipsService] and [ComparisonService] on the callback API: the usage calls of the account's premise. */
class UsageRepository : UsageService, TipsService, ComparisonService {
    override fun compareBills(account: Account, fuelType: String, compareWith: String, callback: Callback<AccountSnapshot>?) {
        val body = mapOf("fuel_type" to fuelType, "compare_with" to compareWith)
        NetworkManager.apiService.compareBills(account.accountNumber, account.premiseNumber ?: "", body)
            .enqueue(ReplyRelay(callback) { AccountSnapshot(it) })
    }

    override fun requestComparison(accountNumber: String, premiseId: String, timeframeType: String, utilityType: String, callback: Callback<UsageComparison>?) {
        val body = mapOf("fuel_type" to utilityType, "compare_with" to timeframeType)
        NetworkManager.apiService.compareBills(accountNumber, premiseId, body)
            .enqueue(ReplyRelay(callback) { UsageComparison(it) })
    }

    override fun getTips(accountId: String, premiseId: String?, callback: Callback<List<SummaryItem>>?) {
        NetworkManager.apiService.getEnergyTips(accountId, premiseId)
            .enqueue(ReplyRelay(callback) { tips -> tips.map { SummaryItem(it) } })
    }
}
