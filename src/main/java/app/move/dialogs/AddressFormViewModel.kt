/*
 * Mirrors the shared MoveServiceViewModel's billingAddress as bound form fields. Four fields start
 * from billingAddress and each carries a lambda that copies a value back into it. updateAddress
 * sets all four together and ends with a single notifyChange.
 */
package app.move.dialogs

import app.ui2.BaseListItem
import model.AddressInfo
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import util.compose.ComposeUtils

/**
 * ViewModel for the address form fields (street, city, state, zip).
 */
class AddressFormViewModel(val activityViewModel: MoveServiceViewModel) : BaseListItem() {

    /**
     * Only declared and initialised to false here; nothing in this class reads it.
     */
    var isInitialized: Boolean = false
    /**
     * The initial value is read from billingAddress.addressLine, while the lambda writes to
     * billingAddress.street.
     */
    var street: String by ComposeUtils.observable({ activityViewModel.billingAddress.street = it }, activityViewModel.billingAddress.addressLine, this, intArrayOf(917))
    var city: String? by ComposeUtils.observable({ activityViewModel.billingAddress.city = it }, activityViewModel.billingAddress.city, this, intArrayOf(160))
    var state: AddressInfo.AddressType? by ComposeUtils.observable({ activityViewModel.billingAddress.state = it }, activityViewModel.billingAddress.state, this, intArrayOf(907))
    var zip: String by ComposeUtils.observable({ activityViewModel.billingAddress.zip = it }, activityViewModel.billingAddress.zip, this, intArrayOf(1020))
    /**
     * Its first argument is null, so no billingAddress value is tied to it; it starts empty.
     */
    var zipErrorText: String by ComposeUtils.observable(null, "", this, intArrayOf(1023))

    /**
     * Each field is assigned first and then the matching billingAddress field is set directly. For
     * example, tempZip "12345" lands in both zip and billingAddress.zip.
     */
    fun updateAddress(tempStreet: String, tempCity: String, tempZip: String, state: AddressInfo.AddressType?) {
        street = tempStreet
        activityViewModel.billingAddress.street = tempStreet
        city = tempCity
        activityViewModel.billingAddress.city = tempCity
        this.state = state
        activityViewModel.billingAddress.state = state
        zip = tempZip
        activityViewModel.billingAddress.zip = tempZip
        notifyChange()
    }
}
