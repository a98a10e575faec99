package resources

import app.model.UsageResponse

/** The usage figures of the usage card on the home tab: one fuel's latest bill against the one before. */
interface BillAnalysisService {
    /**
     * Loads the usage of [premiseId] (the account's selected premise) of account [accountNumber]
     * for [fuelType] ("ELEC" or "GAS"), compared with [compareWith] ("PREVIOUS" or "YEAR_AGO").
     */
    fun loadUsage(premiseId: String, accountNumber: String, compareWith: String, fuelType: String, callback: Callback<UsageResponse>?)

    /** Forgets the figures kept, so the next load asks the service again. */
    fun clearCache()
}
