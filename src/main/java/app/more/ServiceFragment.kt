package app.more

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import app.ui.binding.FragmentMoreBinding
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui2.ListenableViewModel
import com.draratix.mobile.R

/**
 * The More hub, the shell's last tab (MainActivity) and the body of MoreActivity: the list of the
 * account and app screens, each opened by its click handler with this fragment as target, and the
 * app version below the list.
 */
class ServiceFragment : BaseFragment<ListenableViewModel>() {

    /** The change-password page in the sign-in tab; a completed change is confirmed to the user. */
    @JvmField
    val authActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (activity as? BaseActivity<*>)?.showMessage(getString(R.string.dashboard_password_changed))
            }
        }

    override fun createViewModel(): ListenableViewModel = ListenableViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMoreBinding.inflate(inflater, container, false)
        val info = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        binding.versionText.text = getString(R.string.more_version, info.versionName)
        return binding.root
    }
}
