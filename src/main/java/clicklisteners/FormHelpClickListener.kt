package clicklisteners

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.draratix.mobile.R
import com.draratix.mobile.ui.common.ModalActivity

/**
 * The forgot-username forms' help link: opens the help page (the modal screen) on why the
 * customer cannot sign in. Its body is the merged SecondaryClickListener's kind 4.
 */
class FormHelpClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.activity, ModalActivity::class.java)
        intent.putExtra("modalTitle", fragment.getString(R.string.NeedHelp))
        intent.putExtra("modalBody", fragment.getString(R.string.CannotLoginBody))
        // The image travels as a resource id, not as a drawable.
        intent.putExtra("modalImage", R.drawable.forgot_username)
        fragment.startActivity(intent)
    }
}
