/*
 * Shows the home dashboard: it inflates a data-bound layout around a HomePresenter view model and
 * wires buttons and card callbacks to the payment, bill, auto pay, wallet, outage and
 * personalization screens. When those screens return OK, it reloads the dashboard. Property-change
 * callbacks from the presenter drive data refresh, the swipe-refresh spinner and a yearly prompt
 * to replace a placeholder phone number. A local broadcast with the action new-payment-updated
 * forces a refresh. The listener and receiver are attached in onCreate and detached in onDestroy,
 * and onCreateView must run before any callback touches the lateinit swipeRefresh or scrollView.
 */
package app.home

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.StateTracker
import app.billing.navigation.Screen2
import app.data.PaperlessDataProvider
import app.di.AppConfig
import app.feature.AnalyticsLogger
import app.feature.AppUtils
import app.feature.Events
import app.feature.Events.EventCategory
import app.feature.FeatureFlags
import app.feature.ScreenType
import app.home.HomeCardTypes.CardType
import app.messaging.RefreshCallback
import app.model.AccountState
import app.navigation.Navigator
import app.settings.Opco
import app.ui.binding.FragmentHomeBinding
import app.ui2.BaseScreenFragment
import app.ui2.BaseScreenViewModel.BackgroundStyle
import app.util.BalanceUtils
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.BillingActivity
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import com.draratix.mobile.ui.billing.wallet.WalletActivity
import com.draratix.mobile.ui.common.ModalActivity
import com.draratix.mobile.ui.home.edit.HomeEditActivity
import com.draratix.mobile.ui.outage.report.ReportOutageActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Acts as the presenter's view, since it assigns itself to HomePresenter.view, and as the
 * HomeCardTypes.Callback that every card in the presenter's adapter reports its actions to.
 */
class HomeFragment : BaseScreenFragment<HomePresenter>(), HomeCardTypes.Callback {

    /**
     * Assigned in onCreateView; reading it earlier, for example from a property callback fired
     * before the view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var scrollView: NestedScrollView
    /**
     * Created in onCreate and kept in a field so onDestroy can remove the same instance from the
     * presenter.
     */
    var dataListener: Observable.OnPropertyChangedCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataListener = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Property ids come from the presenter's data binding, and any id other than the
                // three handled here is ignored.
                when (propertyId) {
                    // Requests a non-forced reload, which refreshData skips if the presenter is
                    // already fetching, refreshing or loading.
                    210 -> refreshData(false)
                    212 -> {
                        // Stops the pull-to-refresh spinner as soon as this property fires, before
                        // the phone check runs.
                        if (swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false
                        if (AppConfig.flavor === Opco.COMED) {
                            val accountDetails = (viewModel as HomePresenter).accountDetails
                            if (accountDetails != null) {
                                val phoneNumber = accountDetails.contactInfo.phoneNumber
                                // the phone on file is a placeholder: ask for a valid one at most once a year
                                if (phoneNumber != null && phoneNumber.contains("9999999")) {
                                    val settingsService = DraratixMobileApplication.ApplicationAccessors.getServices()
                                    val mobilePrompt = settingsService.lastPromptTime
                                    // Zero means no prompt time has been stored yet; otherwise the
                                    // prompt repeats only after more than 365 days, so a prompt
                                    // stored 200 days ago is suppressed.
                                    if (mobilePrompt == 0L || System.currentTimeMillis() - mobilePrompt > TimeUnit.DAYS.toMillis(365)) {
                                        val builder = AlertDialog.Builder(requireContext())
                                        builder.setTitle(getString(R.string.add_valid_phone))
                                        builder.setMessage(resources.getString(R.string.need_valid_phone, "(999) 999-9999"))
                                        // The edit button routes to openAutoPay, and the negative
                                        // button only dismisses the dialog.
                                        builder.setPositiveButton(getString(R.string.edit_my_data)) { _, _ -> openAutoPay() }
                                        builder.setNegativeButton(getString(R.string.later), null)
                                        builder.show()
                                        // The time is stored when the dialog is shown, not when a
                                        // button is pressed, so a dismissed prompt still counts
                                        // toward the yearly limit.
                                        settingsService.lastPromptTime = System.currentTimeMillis()
                                    }
                                }
                            }
                        }
                    }
                    483 -> {
                        // Clears the spinner only when the presenter reports refreshing but no
                        // longer loading.
                        if ((viewModel as HomePresenter).isRefreshing && !(viewModel as HomePresenter).isLoading()) swipeRefresh.isRefreshing = false
                    }
                }
            }
        }
        // Unregistering first keeps a repeated onCreate from registering the same lazy receiver
        // twice, because LocalBroadcastManager would otherwise keep both entries.
        val broadcastManager = LocalBroadcastManager.getInstance(DraratixMobileApplication.getInstance()).apply {
            unregisterReceiver(paymentUpdateReceiver)
        }
        // Any local broadcast with this action, sent through the application-wide manager, forces
        // a data refresh.
        val filter = IntentFilter("new-payment-updated")
        broadcastManager.registerReceiver(paymentUpdateReceiver, filter)
        (viewModel as HomePresenter?)!!.addOnPropertyChangedCallback(dataListener!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setBackground(BackgroundStyle.ON_WHITE)
        // attachToParent is false because the fragment manager adds the returned root view itself.
        val binding = DataBindingUtil.inflate<FragmentHomeBinding>(inflater, R.layout.fragment_home, container, false, null).apply {
            setViewModel(this@HomeFragment.viewModel) // for data binding
        }
        swipeRefresh = binding.swipeRefresh
        scrollView = binding.scrollView
        // click listeners
        binding.payButton.setOnClickListener { openNewPayment() }
        binding.billCard.actionButton.setOnClickListener { openBill() }
        binding.autoPayCard.actionButton.setOnClickListener { openAutoPay() }
        binding.outageButton.setOnClickListener { reportOutage(null) }

        (viewModel as HomePresenter).view = this
        // Each card gets this fragment as its callback so its actions arrive in handleAction, and
        // a null entry in the cards list throws here.
        for (cardType in (viewModel as HomePresenter).cardAdapter.cards) cardType!!.setCallback(this)
        binding.recyclerView.adapter = (viewModel as HomePresenter)!!.cardAdapter
        // Disabled so the list scrolls with the enclosing NestedScrollView rather than on its own.
        binding.recyclerView.isNestedScrollingEnabled = false

        // A user pull forces a refresh, unlike the property-driven call, which passes false.
        swipeRefresh.setOnRefreshListener { refreshData(true) }

        return binding.root
    }

    /**
     * Mirrors onCreate by removing the property listener and unregistering the receiver before the
     * base class tears down.
     */
    override fun onDestroy() {
        (viewModel as HomePresenter?)!!.removeOnPropertyChangedCallback(dataListener!!)
        LocalBroadcastManager.getInstance(DraratixMobileApplication.getInstance()).unregisterReceiver(paymentUpdateReceiver)
        super.onDestroy()
    }

    /**
     * Records the screen view and the state tag every time the fragment returns to the foreground,
     * not only the first time it is shown.
     */
    override fun onResume() {
        super.onResume()
        Navigator.trackScreen(this, ScreenType.HomeView)
        StateTracker.track("HomeOfferComplete")
    }

    /**
     * The type of data depends on the card: an AccountState for OUTAGE, an Int code or null for
     * PAYMENT, and nothing that is read for the other cards.
     */
    override fun handleAction(action: CardType, data: Any?) {
        when (action) {
            CardType.OUTAGE -> reportOutage(data as AccountState?)
            CardType.PAYMENT -> {
                val listener = data as Int?
                // no code opens auto pay, otherwise the code picks the wallet action
                if (listener == null) openAutoPay() else when (listener) {
                    // Code 0 does nothing, and any code not listed, such as 1 or 5, falls to
                    // openWallet(false), which opens the wallet in OTP mode.
                    0 -> {}
                    2 -> openWallet(true)
                    3 -> openAutoPay()
                    // Code 4 shows nothing at all while account details are still null.
                    4 -> if ((viewModel as HomePresenter).accountDetails != null) notifyOutstandingBalance()
                    else -> openWallet(false)
                }
            }
            CardType.FIRE -> {
                val string = resources.getString(R.string.fire_safety_guide_url, "www." + AppConfig.flavor.domain + ".com")
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(string)))
            }
            CardType.PERSONALIZE -> {
                // The result returns through onActivityResult, where an OK result scrolls to the
                // top, reloads the dashboard and logs completion.
                startActivityForResult(Intent(requireContext(), HomeEditActivity::class.java), REQUEST_PERSONALIZE)
                AnalyticsLogger.logEvent(Events, EventCategory.personalize_banner)
            }
            else -> {}
        }
    }

    private fun reportOutage(prevState: AccountState?) {
        // Passes the card's previous outage state, or null when started from the outage button; an
        // OK result shows a confirmation message and reloads the dashboard.
        startActivityForResult(Intent(requireContext(), ReportOutageActivity::class.java)
                .putExtra("com.draratix.mobile.outagestatus", prevState), REQUEST_OUTAGE)
    }

    private fun openBill() {
        startActivity(Intent(requireContext(), BillingActivity::class.java))
    }

    /**
     * Picks at most one dialog, in priority order: pay-off-and-go for a single Opco flavor, then
     * the isShort account, then a balance summary when payment items exist. When none of these
     * applies, it opens the payment screen directly.
     */
    private fun notifyOutstandingBalance() {
        val notifyMessage: String?
        val notifyTitle: String?
        var needToBeNotified = false
        if ((viewModel as HomePresenter).accountDetails != null && AppConfig.flavor == Opco.BGE && (viewModel as HomePresenter?)!!.accountDetails!!.isPayOffAndGo) {
            notifyTitle = getString(R.string.para_pay_off_and_go_dialog_title)
            notifyMessage = getString(R.string.para_pay_off_and_go_dialog_message)
            needToBeNotified = true
        } else if ((viewModel as HomePresenter?)!!.accountDetails != null && (viewModel as HomePresenter?)!!.accountDetails!!.isShort) {
            notifyTitle = getString(R.string.para_short_to_long_dialog_title)
            notifyMessage = getString(R.string.para_short_to_long_dialog_message)
            needToBeNotified = true
        } else if ((viewModel as HomePresenter?)!!.paymentItems != null && (viewModel as HomePresenter?)!!.paymentItems!!.size > 0) {
            notifyTitle = getString(R.string.wallet_notify_balance_dialog_title)
            // Fills the message with the formatted balance amount and due date; if the balance
            // info has no date, the second argument becomes --.
            notifyMessage = String.format(Locale.US, getString(R.string.wallet_notify_balance_dialog_message),
                    (viewModel as HomePresenter?)!!.currencyFormat.format(BalanceUtils.toAmount((viewModel as HomePresenter?)!!.accountService.balanceInfo)),
                    if (BalanceUtils.toDate((viewModel as HomePresenter?)!!.accountService.balanceInfo) != null)
                        (viewModel as HomePresenter?)!!.dateFormat.format(BalanceUtils.toDate((viewModel as HomePresenter?)!!.accountService.balanceInfo))
                    else "--")
            needToBeNotified = true
        } else {
            // Both values stay empty and are never shown, because needToBeNotified is false on
            // this path.
            notifyMessage = "" //empty
            notifyTitle = notifyMessage
        }
        if (needToBeNotified) {
            val dialogBuilder = AlertDialog.Builder(requireContext())
            dialogBuilder.setTitle(notifyTitle)
            dialogBuilder.setMessage(notifyMessage)
            // Continue is handled by ConfirmDialogListener, and the dialog cannot be cancelled, so
            // the user must pick one of the two buttons.
            dialogBuilder.setPositiveButton(getString(R.string.dialog_continue), ConfirmDialogListener(this))
            dialogBuilder.setNegativeButton(getString(R.string.dialog_cancel), null)
            dialogBuilder.setCancelable(false)
            dialogBuilder.show()
        } else {
            openNewPayment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_OTP_ENROLL && resultCode == Activity.RESULT_OK) {
            openWallet(false)
        } else if (requestCode == REQUEST_PERSONALIZE && resultCode == Activity.RESULT_OK) {
            // Posted to the view's message queue, so the scroll runs after this callback returns
            // rather than inside it.
            scrollView.post { scrollView.scrollTo(0, 0) }
            (viewModel as HomePresenter).reloadDashboard()
            AnalyticsLogger.logEvent(Events, EventCategory.personalize_complete)
        } else if (requestCode == REQUEST_WALLET && resultCode == Activity.RESULT_OK) {
            scrollView.post { scrollView.scrollTo(0, 0) }
            (viewModel as HomePresenter).reloadDashboard()
        } else if (requestCode == REQUEST_OUTAGE && resultCode == Activity.RESULT_OK) {
            showMessage(getString(R.string.outage_recorded))
            scrollView.post { scrollView.scrollTo(0, 0) }
            (viewModel as HomePresenter).reloadDashboard()
        } else if (requestCode == REQUEST_AUTOPAY && resultCode == Activity.RESULT_OK) {
            (viewModel as HomePresenter).reloadDashboard()
            // On an OK result the intent and its autoPayStatus extra must both be present, since
            // both are force-unwrapped.
            val result = data!!.getStringExtra("autoPayStatus")
            // Only a status of unenrolled, in any letter case, offers the paperless modal.
            if (result!!.equals("unenrolled", ignoreCase = true)) {// Paperless option
                val paperlessModalActivity = Intent(requireContext(), ModalActivity::class.java)
                paperlessModalActivity.putExtra("modalTitle", getString(R.string.paperless_enrollment_modal_title))
                paperlessModalActivity.putExtra("modalBody", getString(R.string.paperless_enrollment_modal_body))
                paperlessModalActivity.putExtra("modalImage", R.drawable.ic_modal_paperbilling)
                // The email button is added for one flavor or when AppUtils.showsModalButton() is
                // true; otherwise the modal is shown without it.
                if (AppConfig.flavor === Opco.BGE || AppUtils.showsModalButton()) paperlessModalActivity.putExtra("modalButton", getString(R.string.notify_me_by_email))
                modalLauncher.launch(paperlessModalActivity)
            }
        } else if (requestCode == REQUEST_ADD_PAYMENT_METHOD && resultCode == Activity.RESULT_OK) {
            val returnedResult = data!!.getStringExtra("paymentResult")
            // A paymentResult of resultEnrollAutoPay continues into auto pay, while a missing
            // extra skips it; the forced refresh runs in every case.
            if ("resultEnrollAutoPay".equals(returnedResult)) openAutoPay()
            refreshData(true)
        }
    }

    /**
     * Registered as part of fragment construction, which the Activity Result API requires; its
     * result callback is empty, so the modal's outcome is ignored.
     */
    val modalLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Starts a load only when the presenter is idle on all three flags, and passes force through
     * RefreshCallback. Otherwise it hides the spinner, so a pull made during an ongoing load does
     * not leave it showing.
     */
    fun refreshData(force: Boolean) {
        if (!(viewModel as HomePresenter?)!!.isFetching && !(viewModel as HomePresenter).isRefreshing && !(viewModel as HomePresenter).isLoading()) {
            (viewModel as HomePresenter).loadData(RefreshCallback(this, force))
        } else {
            swipeRefresh.isRefreshing = false
        }
    }

    fun openAutoPay() {
        // With the flag on, auto pay opens as a deep link into BillingActivity whose path is the
        // simple class name of Screen2.AutoPay; either way, the result comes back under
        // REQUEST_AUTOPAY.
        if (FeatureFlags.declarativeAutopay) {
            startActivityForResult(Intent(Intent.ACTION_VIEW,
                    Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/" + Screen2.AutoPay::class.java.getSimpleName()),
                    requireContext(), BillingActivity::class.java), REQUEST_AUTOPAY)
        } else {
            val intent = Intent(requireContext(), AutoPayActivity::class.java)
            // The older auto pay screen receives the account details extra, which is null if the
            // details have not loaded yet.
            intent.putExtra("argAccountDetails", (viewModel as HomePresenter?)!!.accountDetails)
            startActivityForResult(intent, REQUEST_AUTOPAY)
        }
    }

    /**
     * When forResult is false, the wallet opens in OTP mode and analytics are logged; both
     * variants use REQUEST_WALLET, so an OK result reloads the dashboard.
     */
    fun openWallet(forResult: Boolean) {
        val intent = Intent(requireContext(), WalletActivity::class.java)
        intent.putExtra("customer_number", (viewModel as HomePresenter).session.customerId)
        if ((viewModel as HomePresenter).accountDetails != null)
            // The is_cash_only extra is left out entirely when account details are null.
            intent.putExtra("is_cash_only", (viewModel as HomePresenter?)!!.accountDetails!!.isCashOnly)
        if (!forResult) {
            intent.putExtra("com.draratix.mobile.activity.OTP_MODE", true)
            StateTracker.track("OneTouchPayEnableBillCard")
            AnalyticsLogger.logEvent(Events, EventCategory.bill_choose_default_payment_method)
        }
        startActivityForResult(intent, REQUEST_WALLET)
    }

    fun openNewPayment() {
        // The deep-link path starts without requesting a result, so it never reaches
        // onActivityResult; the older screen reports back under REQUEST_ADD_PAYMENT_METHOD.
        if (FeatureFlags.declarativePayments) {
            val payIntent = Intent(requireContext(), BillingActivity::class.java)
                    .setAction(Intent.ACTION_VIEW)
                    .setData(Uri.parse(DraratixMobileApplication.deepLinkBaseUrl + "/" + Screen2.Payment::class.java.getSimpleName()))
            startActivity(payIntent)
        } else {
            startActivityForResult(Intent(requireContext(), NewPaymentActivity::class.java), REQUEST_ADD_PAYMENT_METHOD)
        }
    }

    /**
     * Lazy, so the first access creates the receiver and the same instance serves both the
     * unregister and register calls in onCreate and the unregister in onDestroy.
     */
    val paymentUpdateReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshData(true)
            }
        }
    }

    /**
     * Builds the presenter from the application service factory, looking the factory up once per
     * argument and reading profileService through its value.
     */
    override fun createViewModel(): HomePresenter {
        return HomePresenter(
                DraratixMobileApplication.ApplicationAccessors.getServiceFactory().accountService,
                DraratixMobileApplication.ApplicationAccessors.getServiceFactory().settingsService,
                DraratixMobileApplication.ApplicationAccessors.getServiceFactory().documentService,
                DraratixMobileApplication.ApplicationAccessors.getServiceFactory().profileService.value,
                DraratixMobileApplication.ApplicationAccessors.getServiceFactory().sessionHolder,
                DraratixMobileApplication.ApplicationAccessors.getServiceFactory().resourceProvider,
                DraratixMobileApplication.ApplicationAccessors.getServiceFactory().clock,
                PaperlessDataProvider.provide()
        )
    }

    /**
     * These request codes tell activity results apart in onActivityResult, and each launch site
     * above passes one of them.
     */
    companion object {
        private const val REQUEST_AUTOPAY = 97
        private const val REQUEST_WALLET = 98
        private const val REQUEST_PERSONALIZE = 99
        private const val REQUEST_OTP_ENROLL = 100
        private const val REQUEST_OUTAGE = 6
        private const val REQUEST_ADD_PAYMENT_METHOD = 412
    }
}
