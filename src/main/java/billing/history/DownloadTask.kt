package billing.history

import app.billing.data.BillingHistoryDao
import billing.model.BillingHistoryModel

/**
 * Stores a billing history item for the payment screen to edit, off the main thread. [kind] 0 is
 * the insert, the only task the history screens run.
 */
class DownloadTask(
    private val dao: BillingHistoryDao,
    private val kind: Int,
    private val model: BillingHistoryModel
) : Runnable {
    override fun run() {
        when (kind) {
            else -> dao.insert(model)
        }
    }
}
