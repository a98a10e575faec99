package app.api

import account.AccountSnapshot
import model.Account
import resources.Callback
import resources.UsageService

/** [UsageService] on the callback API: the usage/compare_bills call of the account's premise. */
class UsageRepository : UsageService {
    override fun compareBills(account: Account, fuelType: String, compareWith: String, callback: Callback<AccountSnapshot>?) {
        val body = mapOf("fuel_type" to fuelType, "compare_with" to compareWith)
        NetworkManager.apiService.compareBills(account.accountNumber, account.premiseNumber ?: "", body)
            .enqueue(ReplyRelay(callback) { AccountSnapshot(it) })
    }
}
