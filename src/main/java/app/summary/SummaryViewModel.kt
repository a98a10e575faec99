package app.summary

import app.model.SummaryItem
import app.ui2.ListenableViewModel
import resources.AccountService
import resources.TipsService

/** The energy tips modal's state: the account's top tips, loaded through [tipsService]. */
class SummaryViewModel : ListenableViewModel() {
    @JvmField var items: ArrayList<SummaryItem> = ArrayList()
    @JvmField var isLoading = false
    @JvmField var hasItems = false
    @JvmField var accountService: AccountService? = null
    @JvmField var tipsService: TipsService? = null
}
