/*
 * Sends several unrelated asynchronous results back to the object that asked for them. Each
 * instance is built with an id and a target, and onResponse casts the target to the type that id
 * expects and updates it. The class also supplies spoken descriptions of chart bars, a handler
 * that opens account activity from the bill view, the outcome of a Crashlytics report-sending task
 * and a screen-view log for a link on the outage report screen. Each of these casts target to one
 * fixed type, so an instance works only with the target its use expects; any other pairing throws
 * ClassCastException.
 */
package app.billing.autopay

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.billing.BillViewFragment
import billing.history.BillingHistoryStateViewModel
import app.ui.callbacks2.ActivityCallback
import app.feature.AppUtils
import app.dashboard.ui.AlertDialogFragment
import app.enroll.EnrollViewModel
import app.enroll.InputViewModel
import app.feature.AnalyticsLogger
import app.feature.AutoPayAnalytics
import app.feature.FeatureFlags
import app.feature.Screen
import app.feature.ServiceErrorMessages
import app.model.AccountEntry
import app.model.BillingHistory
import app.model.MoveDetails
import app.model.TermsAgreement
import app.move.FilterState
import app.navigation.Navigator
import common.Result
import app.ui.callbacks.ReportOutagePresenter
import app.thermostat.ScriptResultCallback
import app.thermostat.ThermostatViewModel
import app.usage.ListHolder
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.billing.history.AccountActivityActivity
import com.draratix.mobile.ui.common.control.BarGraphView
import com.draratix.mobile.ui.outage.report.ReportOutageActivity
import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity
import com.draratix.mobile.ui.usage.thermostat.ThermostatActivity
import forgotusername.LookupViewModel
import resources.Callback

// The id selects which of the callbacks below this instance serves for its target
class ResponseHandler2(
    @JvmField val id: Int,
    @JvmField val target: Any
) : Callback, wa.a_2.a_3, h.b_2, BarGraphView.BarDescriptionProvider, Z6.a_2 {

    /**
     * Builds one bar's description from three parts, formatted into an outer string resource. In
     * both the label and the usage text, "-" is replaced by "to" and "kWh" by "kilowatt hours".
     */
    override fun getBarDescription(context: Context, index: Int): String {
        val listHolder = target as ListHolder
        val resources = listHolder.resources
        val label = listHolder.getBarLabel(index).replace("-", "to").replace("kWh", "kilowatt hours")
        val demand = listHolder.getDemand(index)
        val demandResources = listHolder.resources
        // Int.MIN_VALUE marks that this index has no demand value. An empty string then fills that
        // slot, so the outer template still gets all three arguments.
        val demandText = if (demand != Int.MIN_VALUE) demandResources.getString(2132017651, listHolder.getDemand(index)) else ""
        val usageTextRes = listHolder.getUsageTextRes(index)
        val usageTextArgs = listHolder.getUsageTextArgs(index)
        val usageText = demandResources.getString(usageTextRes, *usageTextArgs)
            .replace("-", "to")
            .replace("kWh", "kilowatt hours")
        // The outer template is filled in the order label, demand text, usage text.
        return resources.getString(2132017647, label, demandText, usageText)
    }

    override fun b(o: Any?) {
        val activityResult = o as h.a_2
        val fragment: Fragment = target as BillViewFragment
        // AccountActivityActivity is started from the fragment only when the received object's a
        // equals 44; any other value does nothing.
        if (activityResult.a == 44) {
            fragment.f0(Intent(fragment.k(), AccountActivityActivity::class.java))
        }
    }

    override fun c(task: Z6.g_2): Any {
        target as e8.I_2
        val sent: Boolean
        // On success the report file is deleted and true is returned even if the delete fails;
        // only the log message differs. On failure task.h() is passed as the throwable to Log.w,
        // and false is returned.
        if (task.m()) {
            val report = task.i() as e8.y_2
            val logger = b8.e_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.c())
            val file = report.b()
            if (file.delete()) {
                logger.b("Deleted report file: " + file.path)
            } else {
                logger.d("Crashlytics could not delete report file: " + file.path, null)
            }
            sent = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h())
            sent = false
        }
        return sent
    }

    override fun d(link: String) {
        // The screen-view name depends only on whether the outage presenter is unauthenticated.
        AppUtils.sendScreenView(
            if (((target as ReportOutageActivity).viewModel as ReportOutagePresenter).isUnauthenticated) "ReportAnOutageUnAuthEmergencyPhone"
            else "ReportOutageEmergencyCall"
        )
    }

    override fun onResponse(result: Result) {
        // Ids 1, 4 and 7 pass the result on to the target's own onResponse, and ids 0, 3, 5, 8 and
        // 10 handle it here. Every other id, including 2, 6 and 9, falls to the InputViewModel
        // branch.
        when (id) {
            0 -> {
                val autoPayActivity = target as AutoPayActivity
                val success = result.isSuccess()
                val screen = AutoPayAnalytics
                if (success) {
                    AppUtils.sendScreenView("AutoPayEnrollComplete")
                    AnalyticsLogger.log(screen, AutoPayAnalytics.Action.enroll_complete)
                    // When modifying, a second screen view is sent as well as the enroll-complete
                    // one.
                    if ((autoPayActivity.viewModel as AutoPayState).isModifying) {
                        AppUtils.sendScreenView("AutoPayModifySettingCompleteNew")
                    }
                    // With terms acceptance on, the progress dialog stays open and a second
                    // request follows. Its response comes back through a ResponseHandler2 with id
                    // 1, so any later handling happens in Enroll2.onResponse and not here.
                    if (FeatureFlags.isTermsAcceptanceEnabled()) {
                        val autoPayState = autoPayActivity.viewModel as AutoPayState
                        val enroll2 = Enroll2(0, autoPayActivity)
                        // Sends a single agreement, already marked accepted, whose text is the
                        // terms string formatted with the current account number.
                        val agreements = ArrayList<TermsAgreement>()
                        val agreement = TermsAgreement()
                        val accountNumber = autoPayState.session.accountHolder.getAccount().accountNumber
                        agreement.text = autoPayState.resources.getString(R.string.terms_ver7_4_text, accountNumber)
                        agreement.accepted = true
                        agreements.add(agreement)
                        val sessionId = autoPayState.session.sessionId
                        autoPayState.termsService.acceptTerms(sessionId, agreements, ResponseHandler2(1, enroll2))
                    } else {
                        autoPayActivity.progressDialog.dismiss()
                        autoPayActivity.finishWithStatus("enrolled")
                    }
                } else {
                    // On failure the dialog is dismissed and an error alert is shown, but the
                    // activity is not finished.
                    autoPayActivity.progressDialog.dismiss()
                    AlertDialogFragment.newTitledInstance("Error", ServiceErrorMessages.getErrorMessage(autoPayActivity, result.error as ServiceError?))
                        .n0(autoPayActivity.supportFragmentManager, "error_dialog")
                    AnalyticsLogger.log(screen, AutoPayAnalytics.Action.network_submit_error)
                }
            }
            1 -> (target as Enroll2).onResponse(result)
            3 -> {
                val accountLookupActivity = target as AccountLookupActivity
                accountLookupActivity.progressDialog.dismiss()
                // An error takes precedence over any data. Only without an error is the data cast
                // to a list of AccountEntry.
                if ((result.error as ServiceError?) != null) {
                    AlertDialogFragment.newTitledInstance(accountLookupActivity.getString(R.string.error_title), ServiceErrorMessages.getErrorMessage(accountLookupActivity, result.error as ServiceError?))
                        .n0(accountLookupActivity.supportFragmentManager, "error_dialog")
                } else {
                    val list = result.data as List<AccountEntry>
                    // Two or more entries open the results screen through LookupViewModel, and
                    // exactly one returns its account number at once. An empty list shows the
                    // no-accounts alert.
                    if (list.size > 1) {
                        (accountLookupActivity.viewModel as LookupViewModel).setAccounts(list)
                        Navigator.navigate(accountLookupActivity, Screen.AccountLookupResultsFragment)
                    } else if (list.size > 0) {
                        accountLookupActivity.returnResult(list[0].accountNumber)
                    } else {
                        AlertDialogFragment.newTitledInstance(accountLookupActivity.getString(R.string.error_title), accountLookupActivity.getString(R.string.noUserAccountsFound))
                            .n0(accountLookupActivity.supportFragmentManager, "error_dialog")
                    }
                }
            }
            4 -> (target as AutoPayResultHandler).onResponse(result)
            5 -> {
                // The billing history is replaced only on success, so a failed load keeps the
                // previous value. isLoading is cleared in both cases.
                val success = result.isSuccess()
                val billingHistoryStateViewModel = target as BillingHistoryStateViewModel
                if (success) {
                    billingHistoryStateViewModel.billingHistory = result.data as BillingHistory?
                }
                billingHistoryStateViewModel.isLoading = false
            }
            7 -> (target as ActivityCallback).onResponse(result)
            8 -> {
                val filterState = target as FilterState
                // Each address field is copied in turn, and each copy is followed by H with its
                // own number and then updateValidity(). The later fields read from
                // filterState.details, so details must be assigned before them.
                if (result.isSuccess()) {
                    filterState.isLoaded = true
                    val moveDetails = result.data as MoveDetails
                    filterState.details = moveDetails
                    filterState.moveDate = moveDetails.moveDate
                    filterState.H(265)
                    filterState.updateValidity()
                    filterState.address = filterState.details.address
                    filterState.H(397)
                    filterState.updateValidity()
                    filterState.city = filterState.details.city
                    filterState.H(552)
                    filterState.updateValidity()
                    filterState.state = filterState.details.state
                    filterState.H(555)
                    filterState.updateValidity()
                    filterState.zip = filterState.details.zip
                    filterState.H(899)
                    filterState.updateValidity()
                } else {
                    // On failure only isLoaded is reset; the address fields keep their earlier
                    // values.
                    filterState.isLoaded = false
                }
                // These closing H calls run on both paths, after isLoading has been cleared.
                filterState.isLoading = false
                filterState.H(480)
                filterState.H(319)
                filterState.H(232)
            }
            10 -> {
                val thermostatActivity = target as ThermostatActivity
                val webView = thermostatActivity.webView
                val viewModel = thermostatActivity.viewModel as ThermostatViewModel
                val samlData = viewModel.samlData
                val script: String
                // Without SAML data the view model is put into an error state, and H(306) is
                // called after hasError is set. The script stays empty but is still passed on
                // below.
                if (samlData == null) {
                    viewModel.setLoading(false)
                    viewModel.hasError = true
                    viewModel.H(306)
                    script = ""
                } else {
                    // Each value passes through escapeJs before it is placed inside single quotes
                    // in the script, so a backslash or quote in the response, relay state or url
                    // cannot end the literal early.
                    val samlResponse = samlData.samlResponse
                    val relayState = samlData.relayState
                    val url = samlData.url
                    // Builds a form that posts the SAML response to the given url and submits it
                    script = "var data={SAMLResponse:'" + escapeJs(samlResponse) + "',RelayState:'" + escapeJs(relayState) +
                        "'};var form=document.createElement('form');form.setAttribute('method','post'),form.setAttribute('action','" +
                        escapeJs(url) +
                        "');for(var key in data){if(data.hasOwnProperty(key)){var hiddenField=document.createElement('input');hiddenField.setAttribute('type', 'hidden');hiddenField.setAttribute('name', key);hiddenField.setAttribute('value', data[key]);form.appendChild(hiddenField);}}document.body.appendChild(form);form.submit();"
                }
                // Both branches reach this call, so a script is evaluated even in the error case.
                webView.evaluateJavascript(script, ScriptResultCallback())
            }
            else -> {
                // The default branch for any id not listed above. On an error it calls j0() and
                // shows an alert whose message uses the application context. On success it marks
                // the EnrollViewModel enrolled and shows a toast, where duration 1 is
                // Toast.LENGTH_LONG.
                val inputViewModel = target as InputViewModel
                val serviceError = result.error as ServiceError?
                if (serviceError != null) {
                    inputViewModel.j0()
                    val title = inputViewModel.r(R.string.alert)
                    AlertDialogFragment.newTitledInstance(title, ServiceErrorMessages.getErrorMessage(DraratixMobileApplication.getInstance(), serviceError))
                        .n0(inputViewModel.m(), "error_dialog")
                } else {
                    (inputViewModel.viewModel as EnrollViewModel).setEnrolled(true)
                    Toast.makeText(DraratixMobileApplication.getInstance(), R.string.message_enrolled_successfully, 1).show()
                }
            }
        }
    }

    // Escapes a value placed inside a single-quoted JavaScript string literal
    private fun escapeJs(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")
}
