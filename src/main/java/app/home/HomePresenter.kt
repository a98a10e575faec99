package app.home

import app.messaging.RefreshCallback
import app.data.PaperlessDataProvider
import common.Result
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.Clock
import java.util.Locale
import model.AccountDetails
import model.WalletItem
import resources.AccountService
import resources.ApiService
import resources.AppServices
import resources.OfferService
import resources.ResourceProvider
import resources.SessionHolder
import app.ui2.BaseScreenViewModel

/**
 * The home tab's state: the selected account's details and the dashboard's cards in the order the
 * user stored on the personalize screen. Property 212 tells that a load ended (the details are in
 * [accountDetails]); 483 that [isRefreshing] changed.
 */
class HomePresenter(
    accountService: AccountService,
    @JvmField val session: AppServices,
    @JvmField val documentService: OfferService,
    @JvmField val profileService: ApiService,
    @JvmField val outageService: SessionHolder,
    resourceProvider: ResourceProvider,
    @JvmField val clock: Clock,
    @JvmField val paperlessData: PaperlessDataProvider,
) : BaseScreenViewModel() {
    @JvmField var view: HomeFragment? = null
    @JvmField val cardAdapter = CardAdapter()
    @JvmField val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
    @JvmField val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    /** The selected account's details; null until the first load ends. */
    @JvmField var accountDetails: AccountDetails? = null

    /** The customer's saved payment methods; null while none were read (the tab makes no wallet call). */
    @JvmField var paymentItems: List<WalletItem>? = null

    /** Whether the account list is being read. */
    @JvmField var isFetching = false

    /** Whether a forced load (pull to refresh) is running. */
    var isRefreshing = false
        set(value) {
            field = value
            notifyPropertyChanged(483)
        }

    init {
        reloadDashboard()
    }

    /**
     * Reads the selected account and its details; a forced load asks the account service for the
     * details again instead of the cached ones.
     */
    fun loadData(callback: RefreshCallback) {
        isFetching = true
        isRefreshing = callback.force
        setLoading(true)
        accountService.loadAccountList { list ->
            isFetching = false
            val account = accountService.getCurrentAccount()
            if (list.error != null || account == null) {
                finish(callback, list.error?.message)
                return@loadAccountList
            }
            val onDetails = resources.Callback<AccountDetails> { details -> onDetails(details, callback) }
            if (callback.force) accountService.refreshAccountDetails(account, onDetails)
            else accountService.fetchAccountSummary(account, 0, onDetails)
        }
    }

    private fun onDetails(details: Result<AccountDetails>, callback: RefreshCallback) {
        if (details.data != null) accountDetails = details.data
        // An account in the prepaid program (enrolled or pending) gets the prepaid card.
        if (details.data?.limit in 0..1 && cardAdapter.cards.none { it.cardType == HomeCardTypes.CardType.Prepaid }) reloadDashboard()
        finish(callback, details.error?.message)
    }

    private fun finish(callback: RefreshCallback, error: String?) {
        setLoading(false)
        cardAdapter.notifyCardsChanged()
        notifyPropertyChanged(212)
        isRefreshing = false
        callback.onLoaded(error)
    }

    /** Builds the cards again in the stored order (every card that may be shown, while none is stored), then the personalize card. */
    fun reloadDashboard() {
        val stored = session.homeCards.split(",")
            .mapNotNull { name -> HomeCardTypes.CardType.values().firstOrNull { it.name == name && it.enabled } }
        val types = stored.ifEmpty { HomeCardTypes.allCards().filter { it.enabled } }
        cardAdapter.cards.clear()
        // The prepaid card leads, for an account in the prepaid program; its state reads the account's details.
        if (accountDetails?.limit in 0..1) cardAdapter.cards.add(prepaidCard(app.account2.PrepaidController()))
        // The personalize card is not ordered by the user: it always closes the list.
        (types + HomeCardTypes.CardType.PERSONALIZE).forEach {
            cardAdapter.cards.add(when (it) {
                HomeCardTypes.CardType.USAGE -> UsageCard()
                HomeCardTypes.CardType.WEATHER -> WeatherCard()
                HomeCardTypes.CardType.PROJECTED -> ProjectedBillCard()
                else -> DashboardCard(it, this)
            })
        }
        view?.let { fragment -> cardAdapter.cards.forEach { it.setCallback(fragment) } }
        cardAdapter.notifyCardsChanged()
    }
}

/** The prepaid card in the list of cards: its controller's state and refresh. */
private fun prepaidCard(controller: app.account2.PrepaidController) = object : HomeCard<app.account2.PrepaidState>() {
    init {
        cardType = controller.cardType
    }

    override fun getState(): app.account2.PrepaidState = controller.state

    override fun refresh(force: Boolean) = controller.refresh(force)
}

/** The selected account's details, which hold its amount due and due date (see BalanceUtils). */
val AccountService.balanceInfo: AccountDetails?
    get() = getCurrentAccount()?.details
