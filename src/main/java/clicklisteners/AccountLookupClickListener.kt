package clicklisteners

import android.content.Intent
import android.telephony.PhoneNumberUtils
import android.view.View
import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity
import com.draratix.mobile.ui.unauthenticated.forgot_username.ValidateAccountFragment
import forgotusername.ValidatingLookupViewModel

/**
 * The forgot-username form's "find my account number" button: opens the account lookup with the
 * phone number typed so far; its result comes back under request code 821. Its body is the merged
 * ActionClickListener2's kind 2.
 */
class AccountLookupClickListener(private val fragment: ValidateAccountFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.requireContext(), AccountLookupActivity::class.java)
        val model = fragment.viewModel as ValidatingLookupViewModel?
        // The phone number is passed with separators removed; it is skipped when there is none.
        if (model?.phoneNumber != null) {
            intent.putExtra("argPhoneNumber", PhoneNumberUtils.stripSeparators(model.phoneNumber))
        }
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, 821)
    }
}
