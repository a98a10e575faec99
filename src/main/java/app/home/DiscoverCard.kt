package app.home

import app.ui.usage.UsageViewModel
import com.draratix.mobile.DraratixMobileApplication

/**
 * The discover card of the home dashboard (home_card_discover, UsageCardsBinding): links to the
 * company's programs and pages the selected account is offered (its details are read by the home tab).
 */
class DiscoverCard : HomeCard<UsageViewModel>() {
    init {
        cardType = CardType.DISCOVER
    }

    private val viewModel: UsageViewModel by lazy {
        val services = DraratixMobileApplication.getServiceFactory()
        UsageViewModel(services.accountService, services.resourceProvider)
    }

    override fun getState(): UsageViewModel = viewModel
}
