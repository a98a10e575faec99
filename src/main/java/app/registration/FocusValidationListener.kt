/*
 * Validates form input when a field loses focus, on one of three screens picked by kind: 0 checks
 * lastFour on the account-validation screen, 1 checks the mail-address zip, and any other value
 * checks the stop-address zip. Each branch casts target to its screen and reads that screen's view
 * model. It then writes an error or a flag into the view model, and the two zip branches also call
 * notifyPropertyChanged.
 */
package app.registration

import android.view.View
import app.move.dialogs.AddressFormViewModel
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.ui.more.moving.move_service.MoveMailAddressFragment
import com.draratix.mobile.ui.more.moving.stop_service.AddressFragment
import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment
import stopservice.StopAddressViewModel

/**
 * kind must match the runtime type of target, otherwise the cast in that branch throws
 * ClassCastException on the first focus change.
 */
class FocusValidationListener(val target: Any, val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val target = this.target
        when(kind){
            0 -> {
                val ucpChallengeFragment: ValidateAccountFragment = target as ValidateAccountFragment
                val contactViewModel: ContactInfoViewModel = ucpChallengeFragment.viewModel as ContactInfoViewModel
                // Losing focus sets an error only when lastFour is present but not exactly four
                // characters, e.g. "123". A null lastFour leaves the error as it was, and
                // regaining focus clears it.
                if (!hasFocus) {
                    val lastFour: String? = contactViewModel.lastFour
                    if (lastFour != null) {
                        if (lastFour.length != 4) {
                            contactViewModel.setFirstError(contactViewModel.resourceProvider.getString(2132018216))
                        }
                    }
                } else {
                    contactViewModel.setFirstError(null)
                }
            }
            1 -> {
                val addressFragment: MoveMailAddressFragment = target as MoveMailAddressFragment
                if (!hasFocus) {
                    val addressViewModel: AddressFormViewModel = addressFragment.viewModel as AddressFormViewModel
                    val initialized: Boolean
                    // initialized ends up true when zip is null or not exactly 5 characters, e.g.
                    // "1234" gives true and "12345" false.
                    if (addressViewModel.zip != null) {
                        val zip: String? = addressViewModel.zip
                        initialized = if (zip!!.length != 5) {
                            true
                        } else {
                            false
                        }
                    } else {
                        initialized = true
                    }
                    addressViewModel.isInitialized = initialized
                    addressViewModel.notifyPropertyChanged(1024)
                } else {
                    target as MoveMailAddressFragment
                }
            }
            else -> {
                val addressFragment: AddressFragment = target as AddressFragment
                if (!hasFocus) {
                    val addressViewModel: StopAddressViewModel = addressFragment.viewModel as StopAddressViewModel
                    // This works out to a length other than 5, so "" and "1234" are invalid and
                    // "12345" is valid; the same result is stored in changed.
                    val zipInvalid: Boolean = !(addressViewModel.zip.length > 0 && addressViewModel.zip.length == 5)
                    addressViewModel.changed = zipInvalid
                    if (zipInvalid) {
                        addressViewModel.zipErrorText = DraratixMobileApplication.getServiceFactory().resourceProvider.getString(2132018705)
                    } else {
                        // A valid zip blanks the error text instead of nulling it, and gaining
                        // focus leaves both fields untouched.
                        addressViewModel.zipErrorText = ""
                    }
                    addressViewModel.notifyPropertyChanged(1024)
                }
            }
        }
    }

}
