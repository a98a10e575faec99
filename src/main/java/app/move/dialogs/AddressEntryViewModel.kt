package app.move.dialogs

import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import androidx.databinding.Observable
import resources.AccountService
import util.compose.ComposeUtils

/**
 * ViewModel for the address entry screen in the move service flow.
 */
class AddressEntryViewModel(activityViewModal: MoveServiceViewModel) : BaseListItem() {


    /**
     * Looked up once per instance, when the view model is constructed.
     */
    val repository: AccountService =
        DraratixMobileApplication.getServiceFactory().accountService()
    /**
     * addressData starts as an empty list and apiError as false until they are set.
     */
    var addressData: ArrayList<Any> by ComposeUtils.observable(null, ArrayList<Any>(), this, intArrayOf(43))
    var apiError: Boolean by ComposeUtils.observable(null, false, this, intArrayOf(78))

    fun addCallback(callback: Observable.OnPropertyChangedCallback) = addOnPropertyChangedCallback(callback)

    /** The streets in [zip] whose names hold [street], as the suggestions of the street step. */
    fun lookupStreets(zip: String, street: String) {
        repository.lookupStreets(mapOf("zip" to zip, "street" to street)) { result ->
            apiError = !result.isSuccess()
            addressData = ArrayList((result.data as List<*>?).orEmpty().filterNotNull())
        }
    }

}
