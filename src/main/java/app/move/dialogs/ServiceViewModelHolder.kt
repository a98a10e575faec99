/*
 * Bundles the two services and the move service view model into one list item; it derives nothing
 * from them.
 */
package app.move.dialogs

import app.ui2.BaseListItem
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import resources.AccountService
import resources.ApiService

class ServiceViewModelHolder(
    val accountService: AccountService,
    val activityViewModal: MoveServiceViewModel,
    val authenticationService: ApiService
) : BaseListItem()
