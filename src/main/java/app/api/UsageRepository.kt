package app.api

import account.AccountSnapshot
import model.Account
import app.model.SummaryItem
import resources.Callback
import resources.TipsService
import resources.UsageService

/** [UsageService] and [TipsService] on the callback API: the usage calls of the account's premise. */
class UsageRepository : UsageService, TipsService {
    override fun compareBills(account: Account, fuelType: String, compareWith: String, callback: Callback<AccountSnapshot>?) {
        val body = mapOf("fuel_type" to fuelType, "compare_with" to compareWith)
        NetworkManager.apiService.compareBills(account.accountNumber, account.premiseNumber ?: "", body)
            .enqueue(ReplyRelay(callback) { AccountSnapshot(it) })
    }

    override fun getTips(accountId: String, premiseId: String?, callback: Callback<List<SummaryItem>>?) {
        NetworkManager.apiService.getEnergyTips(accountId, premiseId)
            .enqueue(ReplyRelay(callback) { tips -> tips.map { SummaryItem(it) } })
    }
}
