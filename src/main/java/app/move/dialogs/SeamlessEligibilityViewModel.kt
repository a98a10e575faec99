/*
 * Holds two bound flags for the seamless move step, isChecked starting false and
 * isSeamlessEligible starting true. It also holds a ResourceProvider from the application's
 * service factory. The constructor argument is not stored.
 */
package app.move.dialogs

import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import resources.ResourceProvider
import util.compose.ComposeUtils

/**
 * ViewModel for seamless move service eligibility checks.
 */
class SeamlessEligibilityViewModel(activityViewModel: MoveServiceViewModel) : BaseListItem() {


    val repository: ResourceProvider =
        DraratixMobileApplication.getServiceFactory().resourceProvider()
    var isChecked: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(156))
    var isSeamlessEligible: Boolean by ComposeUtils.observable(null, true, this, intArrayOf(717))

}
