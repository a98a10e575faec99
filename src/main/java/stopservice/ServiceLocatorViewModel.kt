/*
 * Holds the shared stop-service state, which may be null, along with the resource provider and
 * account service taken from the app's service factory. It has no behaviour of its own.
 */
package stopservice

import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication

class ServiceLocatorViewModel(viewModel: StopServiceState?) : BaseListItem() {

    val viewModel = viewModel

    val profileService = DraratixMobileApplication.getServiceFactory().resourceProvider
    val accountService = DraratixMobileApplication.getServiceFactory().accountService

}
