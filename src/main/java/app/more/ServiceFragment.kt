package app.more

import app.ui.handlers.ActionClickListener3
import app.ui.handlers.DispatchClickListener
import app.ui.handlers.SecondaryClickListener
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.autopay.ActionClickListener
import app.billing.autopay.ClickDispatcher2
import app.billing.autopay.ClickHandler2
import app.billing.autopay.NavigationClickListener
import app.ui.binding.FragmentMoreBinding
import app.ui2.BaseActivity
import app.ui2.BaseFragment
import app.ui2.ListenableViewModel
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.account_nickname.EditAccountNicknameActivity
import com.draratix.mobile.ui.more.default_account.DefaultAccountActivity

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
        val entries = entries()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = entries.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                setPadding(48, 36, 48, 36)
                textSize = 16f
            }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).setText(entries[position].first)
                holder.itemView.setOnClickListener(entries[position].second)
            }
        }
        return binding.root
    }

    /**
     * The hub's entries. Each runs the default branch of a merged click class, whose fragment is this
     * hub (dispatch): updates ActionClickListener3, appointments ui/handlers/NavigationClickListener,
     * terms DispatchClickListener, Choice ID ui/handlers/ActionClickListener, stop service
     * autopay/NavigationClickListener, start service autopay/ActionClickListener, release of information
     * ClickDispatcher2 (its ReleaseInfoFragment), change password ui/handlers/SecondaryClickListener.
     * The nickname and default account entries open their screens with the host's storm flag.
     */
    private fun entries(): List<Pair<Int, View.OnClickListener>> {
        val storm = requireActivity().intent.getBooleanExtra("isStormMode", false)
        fun open(screen: Class<*>) = View.OnClickListener { startActivity(Intent(context, screen).putExtra("isStormMode", storm)) }
        return listOf(
            R.string.more_updates to ActionClickListener3(10, this),
            R.string.appointments to app.ui.handlers.NavigationClickListener(16, this),
            R.string.contact_us to ClickHandler2(14, this),
            R.string.terms_screen_title to DispatchClickListener(13, this),
            R.string.more_choice_id to app.ui.handlers.ActionClickListener(13, this),
            // The nickname as app/pdf/ui/ClickHandler's branch for this fragment opens it; no branch in the tree
            // names the default account's entry, which opens its screen the same way.
            R.string.edit_nickname_title to open(EditAccountNicknameActivity::class.java),
            R.string.default_account_title to open(DefaultAccountActivity::class.java),
            R.string.release_of_information to ClickDispatcher2(11, this),
            R.string.more_stop_service to NavigationClickListener(15, this),
            R.string.more_start_service to ActionClickListener(9, this),
            R.string.more_change_password to SecondaryClickListener(12, this),
        )
    }
}
