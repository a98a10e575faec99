/*
 * Keeps the state for an account lookup: the account service, the lookup results, row view models
 * waiting to be shown, and a loading flag backed by ComposeUtils.observable that starts at false.
 */
package app.moving.unauth

import util.compose.ComposeUtils
import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.UnauthAccountLookupResponseEntity
import resources.AccountService

class AccountLookupViewModel : BaseListItem() {

    val accountRepository: AccountService =
        DraratixMobileApplication.getServiceFactory().accountService

    var accounts: List<UnauthAccountLookupResponseEntity> = mutableListOf()

    var pendingAccounts: ArrayList<AccountItemViewModel?> = ArrayList()

    var loading: Boolean? by ComposeUtils.observable(null, false, this, 480)
}
