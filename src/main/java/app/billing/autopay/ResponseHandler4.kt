package app.billing.autopay

/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import account.ConfirmAccountViewModel
import android.content.Intent
import app.dashboard.ui.AlertDialogFragment
import app.feature.AnalyticsCategory2
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.feature.AnalyticsScreen
import app.feature.FeatureFlags
import app.feature.ServiceErrorMessages
import app.home.HomeFragment
import app.payment.PaymentViewModel
import app.pdf.ui.DetailViewModel
import app.pdf.ui.OutageHomeFragment
import app.pdf.ui.ResultCallback
import app.ui.callbacks.ReportOutagePresenter
import app.usage.ListHolder
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.MoveServiceConfirmationEntity
import com.draratix.mobile.ui.billing.history.AccountActivityActivity
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewSubmitFragment
import com.draratix.mobile.ui.outage.report.ReportOutageActivity
import com.draratix.mobile.ui.unauthenticated.forgot_username.ConfirmAccountFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import common.AnalyticsTracker
import listeners.MessageListener
import model.AutoPayDetails
import model.BillingHistory
import model.ServiceAddress
import nav.FragmentNavigation
import navigation.NavigationCallback
import navigation.NavigationResult
import picker.CalendarDialog
import topics.TopicSync
import util.DateUtils
*/
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feature.AppUtils
import app.model.AutoPayInfo
import app.move.dialogs.AptNoViewModel
import billing.history.BillingHistoryViewModel
import model.BillHistory
import resources.Callback
import common.Result
import timber.log.Timber

/** Handles callbacks for the target selected by [kind]. */
/* Stop-gap: the interfaces that wait for classes no file holds (MessageListener, CalendarDialog, NavigationCallback)
class ResponseHandler4(val kind: Int, val target: Any) : Callback, SwipeRefreshLayout.OnRefreshListener, MessageListener, CalendarDialog.DateSetListener, NavigationCallback {
*/
class ResponseHandler4(val kind: Int, val target: Any) : Callback<Any?>, SwipeRefreshLayout.OnRefreshListener {
/* Stop-gap: onNavigate waits for NavigationCallback and NavigationResult (no file holds them)
    /**
     * Ignores kind. The target must be a HomeFragment and the result a NavigationResult, or the
     * casts throw. Only code 44 opens the account activity; other codes do nothing.
     */
    override fun onNavigate(result: Any?) {
        val navigationResult = result as NavigationResult
        val homeFragment = target as HomeFragment
        if (navigationResult.code == 44) {
            homeFragment.startActivity(Intent(homeFragment.context, AccountActivityActivity::class.java))
        }
    }
*/

    /**
     * dataLoaded is cleared and announced before the load starts, so bound views show the unloaded
     * state while the repository call runs. Feature flags are fetched again on every pull.
     */
    override fun onRefresh() {
        NotBuilt.call(target, "DetailViewModel") // OutageHomeFragment's view model is OutageHomePresenter; DetailViewModel and app.pdf.ui.ResultCallback are not in the build
        /*
        val outageHomeFragment = target as OutageHomeFragment
        val detailViewModel = outageHomeFragment.viewModel as DetailViewModel
        detailViewModel.dataLoaded = false
        detailViewModel.notifyPropertyChanged(465)
        val detailViewModel2 = outageHomeFragment.viewModel as DetailViewModel
        detailViewModel2.repository.load(ResultCallback(0, detailViewModel2))
        (outageHomeFragment.viewModel as DetailViewModel).setRefreshing(true)
        FeatureFlags.instance.fetchFeatureFlags()
        */
    }

/* Stop-gap: onMessage waits for MessageListener and TopicSync (no file holds them)
    override fun onMessage(obj: Any?) {
        // Kinds other than 3 treat target as a one-argument function and pass the message to it
        // unchanged.
        when (kind) {
            3 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val topicSync = obj as TopicSync
                // A sync is only considered when auto-init is on and the store has a pending
                // operation.
                if (firebaseMessaging.autoInit.isEnabled() && topicSync.store.nextOperation() != null) {
                    // syncing is read under the topicSync lock so a sync already in progress is
                    // not scheduled again; 0L asks for no delay.
                    val syncing = synchronized(topicSync) {
                        topicSync.syncing
                    }
                    if (!syncing) {
                        topicSync.scheduleSync(0L)
                    }
                }
            }
            else -> (target as (Any?) -> Unit).invoke(obj)
        }
    }
*/

    /**
     * Any kind not listed here, such as 2, 3, 6, 7 or 10, falls into the last branch, which
     * expects an AptNoViewModel target.
     */
    override fun onResult(result: Result<Any?>) {
        when (kind) {
            0 -> {
                val autoPayState = target as PaymentSetupViewModel
                // On failure the previous details stay in place and only detailsLoaded goes false.
                if (result.isSuccess()) {
                    autoPayState.detailsLoaded = true
                    autoPayState.paymentDetails = result.data as AutoPayInfo?
                    autoPayState.notifyPropertyChanged(0)
                    autoPayState.notifyPropertyChanged(922)
                    autoPayState.notifyPropertyChanged(0)
                } else {
                    autoPayState.detailsLoaded = false
                    Timber.d("Loading details failure", *arrayOf<Any>())
                }
                // Terms acceptance is reset after every load, successful or not, so the user has
                // to accept again.
                autoPayState.setTermsAccepted(false)
            }
            1 -> {
                NotBuilt.call(target, "outageDetails") // ReportOutagePresenter holds no outageDetails or currentAccount, and its submit answers a ReportOutageTransactionEntity
                /*
                val reportOutageActivity = target as ReportOutageActivity
                // The loader is dismissed before branching, so it closes on both success and
                // error.
                val animatedLoadingDialog = reportOutageActivity.fullScreenLoader
                animatedLoadingDialog.dismiss()
                (reportOutageActivity.viewModel as ReportOutagePresenter).notifyPropertyChanged(462)
                // Only a Boolean true counts as success. Null or false shows the error dialog.
                if (result.data == true) {
                    AnalyticsTracker.sendScreenView(if ((reportOutageActivity.viewModel as ReportOutagePresenter).isUnauthenticated) "ReportAnOutageUnAuthComplete" else "ReportOutageAuthComplete")
                    AnalyticsLogger.logEvent(AnalyticsEvent.reportOutageNetworkComplete)
                    // Unauthenticated reports send the phone number. Authenticated reports send
                    // account and balance details instead.
                    if (reportOutageActivity.intent.getBooleanExtra("REPORT_OUTAGE_UNAUTHENTICATED", false)) {
                        val etr = (reportOutageActivity.viewModel as ReportOutagePresenter).outageDetails
                        val date = etr?.estimatedRestoration
                        val format = if (date != null) DateUtils.formatter(reportOutageActivity.getString(2132018222)).format(date) else null
                        // When there is no estimated restoration time, a fixed string stands in
                        // for the formatted ETR.
                        val outageEtr = format ?: reportOutageActivity.getString(2132018947)
                        val etr2 = (reportOutageActivity.viewModel as ReportOutagePresenter).outageDetails
                        ZalbetiaDigital.setCustomParameters(hashMapOf(
                            Pair("PageName", "ReportOutage"),
                            Pair("CustomerPhoneNumber", etr2?.phoneNumber),
                            Pair("OutageEtr", outageEtr)
                        ))
                    } else {
                        val customerIdentifier = DraratixMobileApplication.getServices().getCustomerIdentifier()
                        val etr2 = (reportOutageActivity.viewModel as ReportOutagePresenter).outageDetails
                        val date2 = etr2?.estimatedRestoration
                        val format2 = if (date2 != null) DateUtils.formatter(reportOutageActivity.getString(2132018222)).format(date2) else null
                        val outageEtr2 = format2 ?: reportOutageActivity.getString(2132018947)
                        val account1 = (reportOutageActivity.viewModel as ReportOutagePresenter).currentAccount()
                        val isIndividual = account1?.isResidential
                        val account2 = (reportOutageActivity.viewModel as ReportOutagePresenter).currentAccount()
                        val isLowIncome = account2?.isLowIncome
                        val account3 = (reportOutageActivity.viewModel as ReportOutagePresenter).currentAccount()
                        val serviceTypeValue = account3?.serviceType
                        val account4 = (reportOutageActivity.viewModel as ReportOutagePresenter).currentAccount()
                        val billingInfo = if (account4 != null) account4.balance else null
                        val currentAmountDue = billingInfo?.currentAmountDue
                        val account5 = (reportOutageActivity.viewModel as ReportOutagePresenter).currentAccount()
                        val billingInfo2 = if (account5 != null) account5.balance else null
                        val netAmountDue = billingInfo2?.netAmountDue
                        val pair = Pair("PageName", "ReportOutage")
                        val pair2 = Pair("OutageEtr", outageEtr2)
                        val pair3 = Pair("CustomerId", customerIdentifier)
                        // A null account or a null residential flag is reported as "Commercial".
                        val accountType = if (isIndividual == true) "Residential" else "Commercial"
                        val pairs = hashMapOf(pair, pair2, pair3, Pair("AccountType", accountType), Pair("LowIncomeStatus", isLowIncome), Pair("ServiceType", serviceTypeValue), Pair("CurrentAmountDue", currentAmountDue), Pair("NetAmountDue", netAmountDue))
                        ZalbetiaDigital.setCustomParameters(pairs)
                    }
                    // -1 is Activity.RESULT_OK, which tells the caller the report went through.
                    reportOutageActivity.setResult(-1, Intent())
                    reportOutageActivity.finish()
                } else {
                    AlertDialogFragment.newInstance("Error", ServiceErrorMessages.getErrorMessage(reportOutageActivity.applicationContext, result.error as ServiceError?)).show(reportOutageActivity.supportFragmentManager, "error_dialog")
                }
                */
            }
            4 -> {
                NotBuilt.call(target, "ConfirmAccountViewModel") // no file holds it, and the built ConfirmAccountFragment holds no accountsAdapter
                /*
                val confirmAccountFragment = target as ConfirmAccountFragment
                confirmAccountFragment.loadingDialog.dismiss()
                // A null error with null data, and any error other than FN-ACCT-PROTECTED, both
                // show the same generic title and message.
                val serviceError = result.error as ServiceError?
                if (serviceError == null) {
                    val accounts = result.data
                    if (accounts != null) {
                        confirmAccountFragment.accountsAdapter.update((confirmAccountFragment.viewModel as ConfirmAccountViewModel).selectedAccount(), accounts as List<*>)
                    } else {
                        AlertDialogFragment.newInstance(confirmAccountFragment.getString(2132019547), confirmAccountFragment.getString(2132019546)).show(confirmAccountFragment.parentFragmentManager, "error_dialog")
                    }
                } else if (serviceError.code == "FN-ACCT-PROTECTED") {
                    AlertDialogFragment.newInstance(null, confirmAccountFragment.getString(2132017167)).show(confirmAccountFragment.parentFragmentManager, "error_dialog")
                } else {
                    AlertDialogFragment.newInstance(confirmAccountFragment.getString(2132019547), confirmAccountFragment.getString(2132019546)).show(confirmAccountFragment.parentFragmentManager, "error_dialog")
                }
                */
            }
            // On failure accountsResult keeps its old value. Loading and refreshing are cleared
            // either way.
            5 -> {
                val succeeded = result.isSuccess()
                val billingHistoryViewModel = target as BillingHistoryViewModel
                // The view model keeps the history as billingHistory.
                if (succeeded) {
                    billingHistoryViewModel.billingHistory = result.data as BillHistory?
                }
                billingHistoryViewModel.setLoading(false)
                billingHistoryViewModel.refreshing = false
            }
            8 -> {
                // The screen view is sent before the result is forwarded to the thermostat
                // callback.
                if (result.isSuccess()) {
                    AppUtils.sendScreenView("AdjustThermToast")
                }
                (target as Callback<Any?>).onResult(result)
            }
            9 -> {
                NotBuilt.call(target, "ServiceAddress") // no file holds it, and ListHolder holds no address, premise or meter fields
                /*
                val facilityLoadResult = result.data as ServiceAddress?
                val listHolder = target as ListHolder
                // A null address marks the load as failed and stops the loading indicator.
                if (facilityLoadResult == null) {
                    listHolder.loadFailed = true
                    listHolder.notifyPropertyChanged(487)
                    listHolder.setLoading(false)
                } else {
                    // The display text is formatted from street, city and state. The ids are
                    // copied as is.
                    listHolder.addressText = listHolder.stringProvider.format(2132019514, facilityLoadResult.street, facilityLoadResult.city, facilityLoadResult.state)
                    listHolder.premiseId = facilityLoadResult.premiseId
                    listHolder.meterNumber = facilityLoadResult.meterNumber
                    listHolder.serviceType = facilityLoadResult.serviceType
                }
                */
            }
            11 -> {
                NotBuilt.call(target, "confirmation") // MoveReviewSubmitFragment's view model (MoveDatesViewModel) holds no confirmation or isTransfer
                /*
                val moveReviewSubmitFragment = target as MoveReviewSubmitFragment
                val loaderDialog = moveReviewSubmitFragment.mFullScreenLoader
                // The loader is dismissed before the isAdded check, so it closes even when the
                // fragment has detached. A detached fragment gets no navigation.
                loaderDialog.dismiss()
                if (!moveReviewSubmitFragment.isAdded) return
                // Success needs non-null data. A success with null data takes the error path.
                if (result.isSuccess() && result.data != null) {
                    moveReviewSubmitFragment.viewModel.confirmation = result.data as MoveServiceConfirmationEntity
                    FragmentNavigation.controllerFor(moveReviewSubmitFragment).navigate(2131361925, null)
                    return
                }
                // The submit_error event goes to the transfer category or the screen category,
                // depending on isTransfer.
                if (moveReviewSubmitFragment.viewModel.isTransfer) {
                    AnalyticsLogger.logValueEvent(AnalyticsCategory2, AnalyticsCategory2.Action.submit_error)
                } else {
                    AnalyticsLogger.logValueEvent(AnalyticsScreen, AnalyticsScreen.Action.submit_error)
                }
                FragmentNavigation.controllerFor(moveReviewSubmitFragment).navigate(2131361926, null)
                */
            }
            else -> if (result.data != null && result.isSuccess()) {
                val apt = result.data as List<*>
                val aptNoViewModel = target as AptNoViewModel
                aptNoViewModel.aptNumbers = apt
                aptNoViewModel.notifyPropertyChanged(86)
            }
        }
    }

/* Stop-gap: onDateSet waits for CalendarDialog (no file holds it)
    /**
     * month is zero-based, as Calendar.set expects, so 0 means January.
     */
    override fun onDateSet(year: Int, month: Int, day: Int) {
        val calendar = DateUtils.calendar()
        calendar.set(year, month, day)
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them sets the
        // payment date to midnight of the chosen day.
        calendar[11] = 0
        calendar[12] = 0
        calendar[13] = 0
        calendar[14] = 0
        // If the activity has no view model yet, the chosen date is dropped.
        val paymentViewModel = (target as NewPaymentActivity).viewModel as PaymentViewModel?
        paymentViewModel?.setPaymentDate(calendar.time)
    }
*/
}
