package stopservice

import app.di.AppConfig
import app.ui2.BaseListItem
import resources.AccountService

/**
 * Holds the shared stop-service state and an account service.
 */
class AccountViewModel(mAccountService: AccountService, activityViewModal: StopServiceState) :
    BaseListItem() {
    val viewModel = activityViewModal
    val accountService = mAccountService

    /** The stop-service page of the operating company's website, where the flow goes on outside the app. */
    val stopServiceUrl: String
        get() = "https://secure." + AppConfig.flavor.domain + ".example/CustomerServices/service/landing?flowtype=stopservice&utm_source=stoplink&utm_medium=mobileapp&utm_campaign=ssmredirect"
}
