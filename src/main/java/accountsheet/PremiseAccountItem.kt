/*
 * Pairs a premise with its owning account for one premise row; the owning AccountSheetItem assigns
 * listener whenever its own click listener changes.
 */
package accountsheet

import model.Account
import model.Premise
import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication

class PremiseAccountItem(val premise: Premise, val account: Account) : BaseListItem() {

    val accountManager = DraratixMobileApplication.getServiceFactory().accountService

    var listener: AccountSheetViewModel.AccountPickerClickListener? = null

    /** The listener, as the premise row's binding names it. */
    val clickListener: AccountSheetViewModel.AccountPickerClickListener? get() = listener
}
