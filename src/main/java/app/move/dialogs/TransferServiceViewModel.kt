package app.move.dialogs

import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import app.util.DispatchingCallback
import resources.AccountService
import util.compose.ComposeUtils

/**
 * ViewModel for service transfer operations in the move flow.
 */
class TransferServiceViewModel(val activityViewModel: MoveServiceViewModel) : BaseListItem() {


    val repository: AccountService =
        DraratixMobileApplication.getServiceFactory().accountService()
    /**
     * Unlike isLoading, this property passes DispatchingCallback(8, this) to bindable; it starts
     * true.
     */
    var transferService: Boolean by ComposeUtils.observable(DispatchingCallback(8, this), true, this, intArrayOf(962))
    var isLoading: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(480))

}
