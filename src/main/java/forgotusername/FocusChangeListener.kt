package forgotusername

import android.view.View
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceAptNoFragment

/** The apartment field of the move: when it gets the focus, the building's apartments show under it. */
class FocusChangeListener(private val fragment: MoveServiceAptNoFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus && fragment.isResumed) fragment.textView.showDropDown()
    }
}
