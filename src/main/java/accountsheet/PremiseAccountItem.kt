package accountsheet

import app.model.Account
import app.model.Premise
import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication

class PremiseAccountItem(val premise: Premise, val account: Account) : BaseListItem() {

    private val accountManager = DraratixMobileApplication.getServiceFactory().accountService

    /**
     * Assigned by the owning AccountSheetItem when its click listener changes; null until then.
     */
    var listener: AccountSheetViewModel.AccountPickerClickListener? = null
}
