package resources

import app.model.SummaryItem

/** The energy tips of the signed-in account's premise. */
interface TipsService {
    fun getTips(accountId: String, premiseId: String?, callback: Callback<List<SummaryItem>>?)
}
