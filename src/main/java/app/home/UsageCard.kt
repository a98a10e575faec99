package app.home

import androidx.databinding.ViewDataBinding
import app.ui.binding.UsageCardBinding
import com.draratix.mobile.DraratixMobileApplication
import usage.overview.UsageOverviewViewModel

/**
 * The usage card of the home dashboard: the selected account's latest bill against the bill before
 * it as two bars, for electric or gas. Its header and link open the usage tab (UsageCardBinding).
 */
class UsageCard : HomeCard<UsageOverviewViewModel>() {
    init {
        cardType = CardType.USAGE
    }

    private val viewModel: UsageOverviewViewModel by lazy {
        val services = DraratixMobileApplication.getServiceFactory()
        UsageOverviewViewModel(services.billAnalysisService, services.accountService, services.resourceProvider)
    }

    override fun getState(): UsageOverviewViewModel = viewModel

    override fun refresh(force: Boolean) = viewModel.load(force)

    override fun bind(binding: ViewDataBinding) {
        if (binding !is UsageCardBinding) return
        binding.setVariable(0, viewModel)
        viewModel.load(false)
    }
}
