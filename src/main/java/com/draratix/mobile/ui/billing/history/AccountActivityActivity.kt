/*
 * Shows the account's billing and payment history in a data-bound fragment layout, backed by a
 * BillingHistoryViewModel that createViewModel builds from the app's service factory and this
 * screen's click listeners. onCreate binds that model and asks it to load history. reloadBill
 * clears the history and refreshes the current account, and the response is routed back to the
 * model. Results for requests 755 and 193 lead to an unenroll modal, a message, a new autopay
 * launch or a reload. The PDF hooks use the current account number and a restriction check that
 * applies only to Opco.COMED.
 */
package com.draratix.mobile.ui.billing.history

import analytics.ScreenTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import billing.history.BillPdfActivity
import billing.history.BillingHistoryViewModel
import app.ui.binding.FragmentAccountActivityBinding as AccountActivityBinding
import android.view.View
import app.settings.Opco
import app.callback.CallbackDispatcher
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.BillingActivity
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.common.ModalActivity
import app.ui2.BaseActivity
import app.di.AppConfig
import app.ui2.ListenableViewModel
/*
import app.billing.autopay.ClickActionListener
*/
import app.billing.autopay.ClickDispatcher
import app.billing.autopay.ClickDispatcher2
import app.billing.autopay.ClickHandler
import app.billing.autopay.NavigationClickListener
import app.billing.autopay.ResponseDispatcher
import model.Account
import app.billing.navigation.Screen2
import resources.AccountService
import app.navigation.Navigator as EventLogger
import app.feature.AppUtils
import app.feature.ScreenType

open class AccountActivityActivity : BillPdfActivity<ListenableViewModel>() {
    /**
     * Registered in a property initializer, so it runs during construction, which the Activity
     * Result API requires. It is used to launch the unenroll modal from onActivityResult.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(4, this))
    /*
    private val autoPayListener: ClickActionListener = ClickActionListener(6, this)
    */
    private val paymentListener: ClickDispatcher = ClickDispatcher(3, this)
    // Stop-gap (the built ClickActionListener's kind 6 is another screen's branch): AutoPay.
    private val autoPayListener = View.OnClickListener { openAutoPay() }
    private val detailsListener: ClickHandler = ClickHandler(4, this)
    private val helpListener: NavigationClickListener = NavigationClickListener(6, this)

    final override fun onCreate(savedInstanceState: Bundle?) {
        // The storm theme is set before super.onCreate and setContentView so that the views are
        // inflated with it.
        val isStormMode: Boolean = getIntent().getBooleanExtra("isStormMode", false)
        // Storm mode uses its own theme
        if (isStormMode) {
            setTheme(R.style.Theme_AccountActivityStormMode)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_common_tab_fragment_container)
        val inflater = layoutInflater
        val fragmentContainer = findViewById<ViewGroup>(R.id.tab_fragment_container)
        val binding: AccountActivityBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_activity, fragmentContainer, true, null)
        // The casts and !! in this class rely on viewModel being the BillingHistoryViewModel that
        // createViewModel returns.
        binding.setViewModel(viewModel as BillingHistoryViewModel?)
        val helpViewClick: ClickDispatcher2 = ClickDispatcher2(4, this)
        binding.helpView.setOnClickListener(helpViewClick)
        setupToolbar()
        configureToolbar(BaseActivity.ButtonStyle.NONE, null, null)
        (viewModel as BillingHistoryViewModel?)!!.loadBillingHistory()
        ScreenTracker.trackScreen(this, javaClass, getString(R.string.analytics_page_name_payments))
        setTitle(getString(R.string.navigation_billing))
    }

    final override fun createViewModel(): ListenableViewModel {
        val billingService = DraratixMobileApplication.getServiceFactory().billingService()
        getApplication()
        val paymentService = DraratixMobileApplication.getServiceFactory().paymentService.value
        val accountService = DraratixMobileApplication.getServiceFactory().accountService()
        val userService = DraratixMobileApplication.getServiceFactory().userService()
        val isStormMode = getIntent().getBooleanExtra("is_storm_mode", false)
        // Property initializers run at construction, so all four listeners are set before any call
        // can reach this method.
        return BillingHistoryViewModel(
            this, billingService, paymentService, accountService, userService, isStormMode,
            autoPayListener, paymentListener, detailsListener, helpListener
        )
    }

    /**
     * Turns on loading and drops the cached history, then refreshes the current account. The
     * ResponseDispatcher, which holds the model, receives the result.
     */
    final override fun reloadBill() {
        (viewModel as BillingHistoryViewModel?)!!.setLoading(true)
        (viewModel as BillingHistoryViewModel?)!!.billingHistory = null
        val historyViewModel = (viewModel as BillingHistoryViewModel?)!!
        val accountService = historyViewModel.accountService
        accountService.refreshAccount(accountService.currentAccount(), 0, ResponseDispatcher(2, historyViewModel))
    }

    final override fun fetchPdf(
        pathString: String,
        callback: BillPdfActivity.FetchCallback
    ) {
        val currentAccount: Account? = (viewModel as BillingHistoryViewModel?)!!.accountService.currentAccount()
        // With no current account the number falls back to "0", so the fetch still runs instead of
        // failing on null.
        val id: String = currentAccount?.accountNumber ?: "0"
        (viewModel as BillingHistoryViewModel?)!!.billingService.fetchBillPdf(id, pathString, callback)
    }

    /** AutoPay: the legacy form for result 755, with the account's details (the merged ClickDispatcher2's kind 4 for this screen). */
    private fun openAutoPay() {
        val account = (viewModel as BillingHistoryViewModel).selectedAccount.get()
        startActivityForResult(Intent(this, AutoPayActivity::class.java).putExtra("argAccountDetails", account?.details), 755)
    }

    fun openBillingPage() {
        // The URI is the deep link base plus "/" plus the simple class name, for example
        // base/AutoPay. The explicit BillingActivity component means only that activity receives
        // it, and its result comes back as request 755.
        val uri: Uri = Uri.parse(DraratixMobileApplication.deepLinkBaseUrl.toString() + "/" + Screen2.AutoPay::class.java.getSimpleName())
        startActivityForResult(Intent("android.intent.action.VIEW", uri, this, BillingActivity::class.java), 755)
    }

    final override fun canDownloadPdf(): Boolean {
        // Download is refused only for the Opco.COMED flavor when the current account is both
        // PDF-restricted and has the restriction active. A null account or null details counts as
        // allowed, because == true is false on null.
        if (AppConfig.flavor == Opco.COMED) {
            val accountService: AccountService = (viewModel as BillingHistoryViewModel?)!!.accountService
            if (accountService.currentAccount()?.details?.isPdfRestrictedAccount == true &&
                accountService.currentAccount()?.details?.isPdfRestrictionActive == true
            ) {
                return false
            }
        }
        return true
    }

    protected final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 755 is the code used by openAutoPay, openBillingPage and the resultEnrollAutoPay
        // branch. On RESULT_OK, data and its autoPayStatus extra must be present or !! throws.
        // Only "unenrolled", compared ignoring case, shows the modal.
        if (requestCode
            == 755 && resultCode == RESULT_OK
        ) {
            val autoPayStatus = data!!.getStringExtra("autoPayStatus")
            if (autoPayStatus!!.equals("unenrolled", ignoreCase = true)) {
                val intent = Intent(this, ModalActivity::class.java)
                intent.putExtra("modalTitle", getString(R.string.autopay_unenroll_successful_modal_title))
                intent.putExtra("modalBody", getString(R.string.autopay_unenroll_successful_modal_body))
                intent.putExtra("modalImage", R.drawable.ic_express_pay_not_enrolled)

                // A button extra is added only for the BGE flavor or when
                // AppUtils.showsModalButton() is true; otherwise the modal gets no button.
                if (AppConfig.flavor == Opco.BGE || AppUtils.showsModalButton()) {
                    intent.putExtra("modalButton", getString(R.string.autopay_unenroll_modal_button))
                }
                activityResultLauncher.launch(intent)
                // This screen's own caller also gets RESULT_OK with the same status, so it learns
                // of the unenroll.
                val returnIntent = Intent()
                returnIntent.putExtra("autoPayStatus", autoPayStatus)
                setResult(RESULT_OK, returnIntent)
            }
        }
        if (requestCode
            == 193 && resultCode == RESULT_OK
        ) {
            // Made or modified payments reload the bill. A cancel shows a message first. An enroll
            // request opens AutoPayActivity, whose result returns as 755, and reloads. Any other
            // value does nothing, and a missing extra throws.
            when (data!!.getStringExtra("paymentResult")!!) {
                "resultPaymentMade", "resultPaymentModified" -> reloadBill()
                "resultPaymentCanceled" -> {
                    showMessage(getString(R.string.payment_canceled_message))
                    reloadBill()
                    return
                }

                "resultEnrollAutoPay" -> {
                    val autoPayIntent = Intent(this, AutoPayActivity::class.java)
                    startActivityForResult(autoPayIntent, 755)
                    reloadBill()
                    return
                }
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        EventLogger.logScreenView(this, ScreenType.BillActivityView)
        // While the model's fromPaymentSuccess flag stays set, every resume reloads the bill.
        if ((viewModel as BillingHistoryViewModel?)!!.fromPaymentSuccess) {
            reloadBill()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }
}
