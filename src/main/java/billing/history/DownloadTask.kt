package billing.history

import app.billing.data.BillingHistoryDao
import billing.model.BillingHistoryModel

/**
 * Stores a billing history item for the payment screen to edit, off the main thread. [kind] is the
 * caller's task number; the history screens pass 0.
 */
class DownloadTask(
    private val dao: BillingHistoryDao,
    private val kind: Int,
    private val model: BillingHistoryModel
) : Runnable {
    override fun run() {
        dao.insert(model)
    }
}
