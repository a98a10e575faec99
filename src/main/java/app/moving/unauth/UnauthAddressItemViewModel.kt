package app.moving.unauth

import com.draratix.mobile.service.entity.UnauthAccountLookupResponseEntity

/** One looked-up account of the guest move's account choice, shown by its service address. */
class UnauthAddressItemViewModel(details: UnauthAccountLookupResponseEntity.AccountDetails) : AccountItemViewModel() {
    init {
        accountDetails = details
    }

    /** The address line the row shows: the street number and the street. */
    val addressText: String
        get() = listOfNotNull(accountDetails?.streetNumber, accountDetails?.streetAddress).joinToString(" ")
}
