package app.home

import androidx.databinding.ViewDataBinding
import app.projection.ProjectedBillViewModel
import com.draratix.mobile.DraratixMobileApplication

/**
 * The projected bill card of the home dashboard (home_card_projected, ProjectedBillBinding): the
 * selected account's bill forecast; its header opens the usage tab.
 */
class ProjectedBillCard : HomeCard<ProjectedBillViewModel>() {
    init {
        cardType = CardType.PROJECTED
    }

    private val viewModel: ProjectedBillViewModel by lazy {
        val services = DraratixMobileApplication.getServiceFactory()
        ProjectedBillViewModel(services.accountService, services.billDataSource, services.resourceProvider)
    }

    override fun getState(): ProjectedBillViewModel = viewModel

    override fun refresh(force: Boolean) = viewModel.load(force)

    override fun bind(binding: ViewDataBinding) {
        super.bind(binding)
        viewModel.load(false)
    }
}
