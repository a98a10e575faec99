package nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.installation.LoadingDialog
import app.ui.binding.FragmentEditAccountNicknameBinding
import app.ui2.BaseActivity

/**
 * The nickname form of EditAccountNicknameActivity: the account it names and the nickname field,
 * filled with the current nickname. A changed nickname enables the screen's save button.
 */
class EditAccountNicknameFragment : Fragment() {
    @JvmField
    val presenter = InputViewModel()

    lateinit var loader: LoadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loader = LoadingDialog(requireActivity())
        val binding = FragmentEditAccountNicknameBinding.inflate(inflater, container, false)
        val account = presenter.accountRepository.getSelectedAccount()
        binding.accountText.text = account?.accountNumber
        binding.nicknameInput.setText(presenter.nickname)
        // The screen's sticky button saves; the form's own button is not shown.
        binding.saveButton.visibility = View.GONE
        val initial = presenter.nickname.orEmpty()
        binding.nicknameInput.doAfterTextChanged { text ->
            presenter.nickname = text?.toString()
            (activity as BaseActivity<*>).setStickyCtaEnabled(text.toString() != initial)
        }
        return binding.root
    }

    override fun onDestroyView() {
        loader.dismiss()
        super.onDestroyView()
    }
}
