package stopservice

import app.ui2.BaseListItem
import app.ui.resources.AccountService

/**
 * Holds the shared stop-service state and an account service.
 */
class AccountViewModel(mAccountService: AccountService, activityViewModal: StopServiceState) :
    BaseListItem() {
    val viewModel = activityViewModal
    val accountService = mAccountService
}
