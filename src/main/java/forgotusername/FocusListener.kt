package forgotusername

import android.view.View
import app.registration.PhoneInputViewModel
import com.draratix.mobile.ui.unauthenticated.moving.move_service.MoveUnauthenticatedIdentityVerifyFragment
import com.draratix.mobile.ui.unauthenticated.registration.ConfirmAccountFragment

/**
 * Focus check of an identity field: when the field loses focus, the guest move's identity form
 * checks its fields again and sets its Continue button; the legacy registration's confirm step checks
 * the number typed. [kind] is the caller's branch number.
 */
class FocusListener(private val owner: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) return
        if (owner is ConfirmAccountFragment) (owner.viewModel as PhoneInputViewModel).validate()
        else (owner as MoveUnauthenticatedIdentityVerifyFragment).updateContinueButton()
    }
}
