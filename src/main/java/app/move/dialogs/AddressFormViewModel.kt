package app.move.dialogs

import app.ChangeDispatcher
import app.ui2.BaseListItem
import app.ui.callbacks.TaggedCallback
import com.draratix.mobile.model.Address
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import app.billing.base.DispatchingLambda
import lambdas.LambdaDispatcher
import util.compose.ComposeUtils

/**
 * ViewModel for the address form fields (street, city, state, zip).
 */
class AddressFormViewModel(val activityViewModel: MoveServiceViewModel) : BaseListItem() {

    var isInitialized: Boolean = false
    /**
     * Initial values are read from activityViewModel.billingAddress while this object is built, so
     * billingAddress must be set before construction.
     */
    var street: String by ComposeUtils.observable(LambdaDispatcher(6, this), activityViewModel.billingAddress.addressLine, this, intArrayOf(917))
    var city: String by ComposeUtils.observable(DispatchingLambda(12, this), activityViewModel.billingAddress.city, this, intArrayOf(160))
    var state: Address.USState? by ComposeUtils.observable(ChangeDispatcher(14, this), activityViewModel.billingAddress.state, this, intArrayOf(907))
    var zip: String by ComposeUtils.observable(TaggedCallback(8, this), activityViewModel.billingAddress.zip, this, intArrayOf(1020))
    var zipErrorText: String by ComposeUtils.observable(null, "", this, intArrayOf(1023))

    /**
     * Each field goes to the bindable property first and then to the shared billingAddress;
     * notifyChanged runs once at the end.
     */
    fun updateAddress(tempStreet: String, tempCity: String, tempZip: String, state: Address.USState?) {
        street = tempStreet
        activityViewModel.billingAddress.street = tempStreet
        city = tempCity
        activityViewModel.billingAddress.city = tempCity
        // this. is needed because the state parameter shadows the property.
        this.state = state
        activityViewModel.billingAddress.state = state
        zip = tempZip
        activityViewModel.billingAddress.zip = tempZip
        notifyChange()
    }
}
