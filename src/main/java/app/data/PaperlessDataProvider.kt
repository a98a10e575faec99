package app.data

import model.AccountDetails

/** Whether an account is offered paperless billing: it may enroll and is not enrolled yet. */
class PaperlessDataProvider {
    fun offersPaperless(details: AccountDetails?): Boolean = details != null && details.eligible && !details.enrolled

    companion object {
        @JvmStatic
        fun provide(): PaperlessDataProvider = PaperlessDataProvider()
    }
}
