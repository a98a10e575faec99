package usernamerecovery

import android.telephony.PhoneNumberUtils
import android.view.View
import com.draratix.mobile.ui.unauthenticated.forgot_username.ValidateAccountFragment
import forgotusername.ValidatingLookupViewModel

// The forgot-username form's field checks: leaving a field checks what was typed, entering it
// clears its error. A field left empty raises nothing until the form is submitted.

private fun ValidateAccountFragment.form(): ValidatingLookupViewModel? = viewModel as ValidatingLookupViewModel?

/** The phone number must have 10 digits. */
class PhoneNumberFocusListener(private val fragment: ValidateAccountFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val form = fragment.form() ?: return
        if (hasFocus) form.setPhoneError(null)
        else if (form.phoneNumber != null && PhoneNumberUtils.stripSeparators(form.phoneNumber).length != 10) {
            form.setPhoneError(form.resources.getString(2132018217))
        }
    }
}

/** The account number must have the opco's length. */
class AccountNumberFocusListener(private val fragment: ValidateAccountFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val form = fragment.form() ?: return
        if (hasFocus) form.setCodeError(null)
        else if (!form.code.isNullOrEmpty() && form.code.length != ValidatingLookupViewModel.maxCodeLength) {
            form.setCodeError(form.resources.getString(2132018211))
        }
    }
}

/** The tax id's last four digits must be four. */
class LastNameFocusListener(private val fragment: ValidateAccountFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val form = fragment.form() ?: return
        if (hasFocus) form.setLastFourError(null)
        else if (!form.lastFour.isNullOrEmpty() && form.lastFour.length != 4) {
            form.setLastFourError(form.resources.getString(2132018219))
        }
    }
}
