/*
 * Keeps the account number, customer type, zip code and lookup results in a ViewModel, so they
 * outlive configuration changes.
 */
package app.moving.unauth

import androidx.lifecycle.ViewModel
import com.draratix.mobile.service.entity.UnauthAccountLookupResponseEntity

class AccountSelectionState : ViewModel() {
    var accountNumber: String? = null
    var customerType: String? = null
    var zipCode: String? = null
    var accounts: List<UnauthAccountLookupResponseEntity> = emptyList()
}
