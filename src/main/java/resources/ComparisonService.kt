package resources

import model.UsageComparison

/** The legacy bill comparison of the account's premise (the bill comparison card). */
interface ComparisonService {
    /**
     * Compares the latest bill of [utilityType] ("ELEC" or "GAS") with the previous bill
     * ([timeframeType] "PREVIOUS") or the bill of a year before ("YEAR_AGO").
     */
    fun requestComparison(accountNumber: String, premiseId: String, timeframeType: String, utilityType: String, callback: Callback<UsageComparison>?)
}
