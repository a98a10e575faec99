package resources

import account.AccountSnapshot
import model.Account

/** The signed-in account's usage figures (the usage tab). */
interface UsageService {
    /**
     * Compares [account]'s latest bill of [fuelType] ("ELEC" or "GAS") with the previous bill
     * ([compareWith] "PREVIOUS") or the bill of a year before ("YEAR_AGO").
     */
    fun compareBills(account: Account, fuelType: String, compareWith: String, callback: Callback<AccountSnapshot>?)
}
