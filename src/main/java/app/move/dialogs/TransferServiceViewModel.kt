package app.move.dialogs

import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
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
     * true. (That merged listener is in no file: the choice stands here as whether the move keeps
     * its seamless transfer, sent as the request's SeamlessFlag.)
     */
    var transferService: Boolean by ComposeUtils.observable({ if (!it) activityViewModel.isSeamlessEnabled = false }, true, this, intArrayOf(962))
    @get:JvmName("isLoadingFlag") @set:JvmName("setLoadingFlag") var isLoading: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(480))

}
