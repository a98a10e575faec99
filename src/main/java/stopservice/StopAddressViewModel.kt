/*
 * Backs the address-entry form. updateAddress writes the entered values into the shared request
 * first and then mirrors them into this object's bindable fields, so other steps read the same
 * address.
 */
package stopservice

import model.AddressInfo
import app.ui2.BaseListItem
import util.compose.ComposeUtils
import com.draratix.mobile.BR

class StopAddressViewModel(activityViewModel: StopServiceState) : BaseListItem() {

    var changed = false

    val viewModel = activityViewModel

    /**
     * Street and city start empty, while state and zip are copied from the shared request when
     * this object is built.
     */
    var street by ComposeUtils.observable(null, "", this, BR.street)
    var city by ComposeUtils.observable(null, "", this, BR.city)
    var state by ComposeUtils.observable(null, activityViewModel.request.state, this, BR.state)
    var zip by ComposeUtils.observable(null, activityViewModel.request.zip, this, BR.zip)
    var zipErrorText by ComposeUtils.observable(null, "", this, BR.zipErrorText)

    fun updateAddress(street1: String, city1: String, zip1: String, state1: AddressInfo.AddressType?) {
        viewModel.request.street = street1
        // The same street value is written to both street and street2.
        viewModel.request.street2 = street1
        viewModel.request.state = state1
        viewModel.request.city = city1
        viewModel.request.zip = zip1
        this.street = street1
        this.city = city1
        this.state = state1
        this.zip = zip1

        // notifyChange marks every bound property as changed, not only the four address fields.
        notifyChange()
    }

}
