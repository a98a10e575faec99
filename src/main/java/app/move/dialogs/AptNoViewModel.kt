package app.move.dialogs

import util.compose.ComposeUtils
import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.AptNoData
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel

class AptNoViewModel(val activityViewModal: MoveServiceViewModel) : BaseListItem() {
    /**
     * zipChecked starts null, validZip starts false and zipValid starts true, so an unset check
     * differs from either result.
     */
    var zipChecked: Boolean? = null
    val accountService = DraratixMobileApplication.getServiceFactory().accountService()
    var city = ""
    var zip = ""
    var state = ""
    var validZip: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(994))
    var zipValid: Boolean? = true
    var compressedAddress: String by ComposeUtils.observable(null, "", this, intArrayOf(170))
    /**
     * This starts as an empty list rather than null.
     */
    var aptNoAptNoData: List<AptNoData> by ComposeUtils.observable(null, ArrayList<AptNoData>(), this, intArrayOf(86))
    var apiError: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(78))
}
