package forgotusername

import android.view.View
import com.draratix.mobile.ui.unauthenticated.moving.move_service.MoveUnauthenticatedIdentityVerifyFragment

/**
 * Focus check of an identity field: when the field loses focus, the guest move's identity form
 * checks its fields again and sets its Continue button. [kind] is the caller's branch number.
 */
class FocusListener(private val owner: MoveUnauthenticatedIdentityVerifyFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) owner.updateContinueButton()
    }
}
