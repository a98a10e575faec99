package app.config

import model.Account

/** Which features an account may use. */
object ConfigStore {
    /**
     * Whether [account] may see its usage: one with a premise to ask about, not finaled, and not a
     * large commercial account (those get the monthly view of the usage tab).
     */
    @JvmStatic
    fun isEligible(account: Account?): Boolean =
        account != null && account.id != null && !account.isFinaled && account.details?.isLargeCommercial != true
}
