package app.ui.callbacks2

/* Stop-gap (see app.billing.autopay.NotBuilt): imports of the branches that wait for classes not in the build yet
import accountlookup.AccountLookupViewModel
import accountlookup.ResendTimer
*/
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import android.content.Intent
/*
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
*/
import app.billing.autopay.NotBuilt
import app.di.AppConfig
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.feature.ServiceErrorMessages as ErrorMessages
import apputil.NetworkEvents
/*
import billhistory.BillHistoryScreen
import binding.BindingBase
import bindings.AccountLookupBinding
import clicks.ClickHandler
*/
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.service.entity.ZipEntity
import com.draratix.mobile.ui.billing.paperless.PaperlessBillingActivity
/*
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
*/
import com.draratix.mobile.ui.more.moving.move_service.StopDateSelectionFragment
/*
import com.draratix.mobile.ui.unauthenticated.forgot_password.ForgotPasswordPKCEActivity
import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity
*/
import com.draratix.mobile.ui.unauthenticated.registration.RegistrationConfirmationActivity
import app.settings.Opco as OperatingCompany
import datepicker.DatePickerSheet
import app.dashboard.ui.AlertDialogFragment as UnauthenticatedAlertDialogFragment
/*
import models.BillHistoryState
import models.BillingHistoryItem
import moveservice.AddressListViewModel
*/
import app.move.dialogs.StopDateViewModel
import app.move.dialogs.AptNoViewModel
import common.Result
/*
import org.json.JSONObject
*/
import billing.paperless.PaperlessBillingPresenter as PaperlessBillingViewModel
/*
import payment.NewPaymentViewModel
*/
import resources.Callback
import app.search.LookupCallback
import java.time.LocalDate

// Shared callback; index selects which screen's handler runs for the target object
class ActivityCallback(val index: Int, val target: Any?) : ActivityResultCallback<ActivityResult>, Callback<Any?>, LookupCallback, DatePickerSheet.OnDateSetListener {

    /**
     * Result code -1 is the platform's RESULT_OK. Any other code leaves the web form untouched.
     * target must be a ForgotPasswordPKCEActivity.
     */
    override fun onActivityResult(o: ActivityResult) {
        NotBuilt.call(target, "EvaluateResultCallback") // no file holds it
        /*
        val result = o as ActivityResult
        if (result.resultCode == -1) {
            val intentData = result.data
            var uName: String? = null
            if (intentData != null) {
                uName = intentData.getStringExtra("resultUserName")
            }
            // If the intent or the extra is missing, the email field is set to an empty string
            // rather than being left alone.
            if (uName == null) {
                uName = ""
            }
            val view: WebView = (target as ForgotPasswordPKCEActivity).webView
            // JSONObject.quote escapes quotes and backslashes, so the user name goes in as one
            // JavaScript string literal; a"b becomes "a\"b".
            view.evaluateJavascript("$('input#email').val(${JSONObject.quote(uName)})", EvaluateResultCallback())
        }
        */
    }

    /**
     * Each branch casts target to the type for its index, so a mismatched index and target throw
     * ClassCastException.
     */
    override fun onResult(o: Result<Any?>) {
        when (this.index) {
            2 -> {
                NotBuilt.call(target, "AccountLookupViewModel") // the built AccountLookupActivity keeps no binding, presenter or hasLoaded; ResendTimer, BindingBase, AccountLookupBinding: no file holds them
                /*
                val activity = target as AccountLookupActivity
                if (o.isSuccess()) {
                    activity.setLoading(false)
                    activity.loadingDialog.dismiss()
                    // The binding is inflated only on the first successful response. Later
                    // successes, such as resends, reuse it.
                    if (activity.binding == null) {
                        val layoutInflater: LayoutInflater = activity.getLayoutInflater()
                        val group: ViewGroup? = activity.findViewById<ViewGroup>(2131362207)
                        activity.binding = BindingBase.inflateInternal(layoutInflater, 2131558517, group, true, null) as AccountLookupBinding
                        val phoneNumber = (activity.presenter as AccountLookupViewModel).phoneNumber
                        // phoneNumber must have at least four characters, or substring throws
                        // StringIndexOutOfBoundsException.
                        val lastFourDigits: String = phoneNumber.substring(phoneNumber.length - 4)
                        activity.binding!!.setName(lastFourDigits)
                        activity.binding!!.setModel(activity.presenter as AccountLookupViewModel)
                    }
                    val viewModel = activity.presenter as AccountLookupViewModel
                    // resendEnabled copies hasLoaded before hasLoaded is cleared. Swapping these
                    // lines would always set it to false.
                    viewModel.resendEnabled = activity.hasLoaded
                    viewModel.notifyPropertyChanged(692)
                    activity.hasLoaded = false
                    viewModel.timedOut = false
                    viewModel.notifyPropertyChanged(457)
                    val textColorSecondary: Int = activity.getColor(2131100465)
                    activity.binding!!.subtitleView.setTextColor(textColorSecondary)
                    // The timer and the click handler are set up again on every success, even when
                    // the binding already existed.
                    ResendTimer(activity).start()
                    activity.binding!!.subtitleView.setOnClickListener(ClickHandler(4, activity))
                } else {
                    activity.loadingDialog.dismiss()
                    UnauthenticatedAlertDialogFragment.newTitledInstance(
                        activity.getString(2132019561),
                        activity.getString(2132019562)
                    )
                        .show(activity.getSupportFragmentManager(), "error_dialog")
                }
                */

            }

            3 -> {
                val activity = target as PaperlessBillingActivity
                // The loading dialog is dismissed before either outcome is handled.
                activity.loadingDialog.dismiss()
                if (o.isSuccess()) {
                    AnalyticsLogger.logSimpleEvent(AnalyticsEvent.paperlessEBillNetworkComplete)
                    val intent = Intent()
                    // The same extra key carries lastState for the checked operating company and
                    // hasChanges for every other one.
                    if (AppConfig.flavor == OperatingCompany.BGE) {
                        intent.putExtra("enrollmentStatus", (activity.viewModel as PaperlessBillingViewModel).lastState!!)
                    } else {
                        intent.putExtra("enrollmentStatus", (activity.viewModel as PaperlessBillingViewModel).hasChanges())
                    }
                    // RESULT_OK lets the caller read enrollmentStatus.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else {
                    UnauthenticatedAlertDialogFragment.newTitledInstance(
                        "Error",
                        ErrorMessages.getErrorMessage(activity, o.error as ServiceError?)
                    ).show(activity.getSupportFragmentManager(), "error_dialog")
                    AnalyticsLogger.logEvent(NetworkEvents, NetworkEvents.Action.network_submit_error)
                }

            }

            4 -> {
                NotBuilt.call(target, "NewPaymentViewModel") // no file holds it, nor BillingHistoryItem
                /*
                val activity = target as NewPaymentActivity
                // On success outside edit mode this branch does nothing.
                if (!o.isSuccess()) {
                    UnauthenticatedAlertDialogFragment.newTitledInstance(
                        activity.getString(2132018209),
                        ErrorMessages.getErrorMessage(activity, o.error as ServiceError?)
                    ).show(activity.getSupportFragmentManager(), "error_dialog")
                } else if (activity.isEditMode) {
                    // In edit mode, the history item from the launching intent is passed to the
                    // presenter even when it is null.
                    val historyItem: BillingHistoryItem? =
                        activity.getIntent().getParcelableExtra("argBillingHistoryItem")
                    val presenter = activity.presenter as NewPaymentViewModel?
                    if (presenter != null) {
                        presenter.setHistoryItem(historyItem)
                    }
                }
                */

            }

            5 -> {
                val activity = target as RegistrationConfirmationActivity
                activity.progressDialog.dismiss()
                if (o.isSuccess()) {
                    activity.showMessage(activity.getString(2132019579))
                } else {
                    // A failure without a ServiceError only dismisses the loading dialog. No alert
                    // is shown.
                    val error = o.error as ServiceError?
                    if (error != null) {
                        UnauthenticatedAlertDialogFragment.newTitledInstance(
                            activity.getString(2132018209),
                            ErrorMessages.getErrorMessage(
                                activity,
                                error
                            )
                        ).show(activity.getSupportFragmentManager(), "error_dialog")
                    }
                }

            }

            6 -> {
                NotBuilt.call(target, "BillHistoryScreen") // no file holds it, nor BillHistoryState or BillingHistoryItem
                /*
                // This branch does not check isSuccess. State is built from o.data, which may be
                // null, and the screen is marked loaded and rendered in every case.
                val data = BillHistoryState.BillHistoryData(o.data as List<BillingHistoryItem>?)
                val screen = target as BillHistoryScreen
                screen.billHistoryState = data
                screen.loaded = true
                screen.render()
                */
            }

            7 -> {
                NotBuilt.call(target, "AddressListViewModel") // no file holds it
                /*
                val viewModel = target as AddressListViewModel
                if (o.isSuccess()) {
                    val entries = o.data as List<String?>?
                    val list = ArrayList<String?>(if (entries != null) entries.toMutableList() else emptyList())
                    viewModel.addressData = list
                    entries?.size
                } else {
                    // A failure replaces earlier addresses with an empty list.
                    val list = ArrayList<String?>()
                    viewModel.addressData = list
                }
                // Observers are notified after both success and failure.
                viewModel.notifyPropertyChanged(43)
                */

            }

            else -> {
                // Any index other than 2 to 7 is handled as a zip-code check.
                val viewModel = target as AptNoViewModel
                viewModel.zipValid = false
                if (o.isSuccess()) {
                    // !! throws if the data or its eligible value is null. The listener runs only
                    // after the change is notified.
                    viewModel.validZip = (o.data as ZipEntity?)?.isValidZipCode!!
                    viewModel.notifyPropertyChanged(994)
                    viewModel.coordinator.zipListener.onZipValidated(viewModel.zipCode)
                } else {
                    viewModel.apiError = true
                    viewModel.notifyPropertyChanged(78)
                }
            }
        }
    }

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val fragment = target as StopDateSelectionFragment
        val viewModel = fragment.viewModel as StopDateViewModel?
        if (viewModel != null) {
            // The picker's month is zero-based, so month 0 becomes 1 (January). With a null view
            // model the picked date is dropped.
            val date: LocalDate = LocalDate.of(year, month + 1, dayOfMonth)
            viewModel.selectedStopDate = date
        }
    }
}
