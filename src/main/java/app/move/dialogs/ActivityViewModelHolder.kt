package app.move.dialogs

import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import resources.AccountService
import resources.ResourceProvider

/**
 * View model holding the activity view model together with services taken from the application.
 */
class ActivityViewModelHolder(val activityViewModel: MoveServiceViewModel) : BaseListItem() {
    /**
     * Both services are read from the application's service factory once, when the holder is
     * built.
     */
    val accountService: ResourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider()
    val authenticationService: AccountService = DraratixMobileApplication.getServiceFactory().accountService()
}
