package choiceid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.account.viewmodel.AccountViewModel
import androidx.databinding.ViewDataBinding
import com.draratix.mobile.BR
import app.ui2.BaseScreenFragment
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R

/** The body of ChoiceIDActivity: the account picker and the account's electric and gas Choice IDs. */
class ChoiceIdFragment : BaseScreenFragment<AccountViewModel>() {
    override fun createViewModel(): AccountViewModel =
        AccountViewModel(DraratixMobileApplication.getServiceFactory().accountService)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's binding (AccountBinding) takes the view model as its one variable.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_choice_id, container, false)
        binding.setVariable(BR.viewModel, viewModel)
        return binding.root
    }
}
