package app.callback

/* Stop-gap (see app.billing.autopay.NotBuilt): imports of the branches that wait for classes not in the build yet
import account.AccountViewModel
import android.app.AlertDialog
import android.net.Uri
import android.util.Log
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import api.ResponseCallback
import bills.BillHost
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.service.entity.UnauthAccountLookupResponseEntity
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveAgreementUpdateFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
import com.draratix.mobile.ui.more.moving.move_service.MoveSummaryFragment
import com.draratix.mobile.ui.more.moving.stop_service.ReviewFragment
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity
import com.draratix.mobile.ui.more.moving.stop_service.SummaryFragment
import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity
import com.draratix.mobile.ui.unauthenticated.moving.move_service.AccountSelectionFragment
import com.google.firebase.encoders.EncodingException
import app.feature.AnalyticsCategory2
import app.feature.AnalyticsLogger
import app.feature.AnalyticsScreen
import app.feature.ApiErrorCategory
import app.feature.TechnicalErrorCategory
import app.di.AppConfig
import datepicker.DatePickerFragment
import app.settings.ServiceEnvironment
import environment.Environments
import events.ChangeCallback
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.ArrayList
import java.util.Calendar
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import forgotusername.LookupViewModel
import model.AccountDetails
import model.AccountEntry
import model.AccountRecord
import model.AccountValidationResult
import model.BillingInfo2
import model.LookupResult
import model.UserNameEntry
import app.moving.unauth.AccountLookupViewModel
import app.moving.unauth.DialogNegativeListener
import app.moving.unauth.DialogPositiveListener
import app.moving.unauth.DialogRetryListener
import network.ApiResult
import stopservice.ConfirmationViewModel
import app.thermostat.ui.ScheduleEditState
import app.thermostat.ui.ScheduleListState
import signup.RegistrationViewModel
*/
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.ui.billing.history.AccountActivityActivity
import com.draratix.mobile.ui.common.control.DraratixSegmentedControl
import com.draratix.mobile.ui.unauthenticated.registration.MultipleAccountsFragment
import app.feature.ServiceErrorMessages
import app.dashboard.ui.AlertDialogFragment
import app.usage.ListHolder
import app.usage.UsageFragment
import app.feature.AppUtils
import app.billing.autopay.NotBuilt
import app.registration.AccountViewModel as RegistrationViewModel
import com.draratix.mobile.service.entity.ValidatedAccountEntity
import common.Result as ApiResult
import mapping.ValidatedAccountMapper
import resources.Callback as ResponseCallback

/**
 * Shared callback for several screens: [kind] selects the handler and [target] is the object it acts on.
 */
/* Stop-gap: the interfaces that wait for classes no file holds (TransferFunction, datepicker.DatePickerFragment)
class CallbackDispatcher(
    val kind: Int,
    val target: Any
) : TransferFunction, ResponseCallback, ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener,
    DraratixSegmentedControl.IndexListener, DatePickerFragment.OnDateSetListener {
*/
class CallbackDispatcher(val kind: Int, val target: Any) : ResponseCallback<Any?>, ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener, DraratixSegmentedControl.IndexListener {

    /**
     * The tab index is not used; any index change triggers onChange.
     */
    override fun onIndexChanged(tab: Int) {
        NotBuilt.call(target, "onChange") // events.ChangeCallback: no file holds it
        /*
        val owner = target as ChangeCallback
        owner.onChange()
        */
    }

    /**
     * Only result code 44 opens a new AccountActivityActivity; every other result is ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result as ActivityResult
        val this2 = target as AccountActivityActivity
        if (activityResult.resultCode == 44) {
            this2.startActivity(Intent(this2, AccountActivityActivity::class.java))
        }
    }

    /**
     * Kind 9 refreshes a UsageFragment. Every other kind treats target as a BillHost, and a target
     * of another type throws ClassCastException.
     */
    override fun onRefresh() {
        when (kind) {
            9 -> {
                (target as UsageFragment).let { (it.viewModel as ListHolder).reload(true) }
            }
            else -> {
                NotBuilt.call(target, "reload", true) // bills.BillHost: no file holds it
                /*
                (target as BillHost).reload(true)
                */
            }
        }
    }

/* Stop-gap: postRequest and applyCurve are library code R8 merged in (the data transport backend's request, over made-up
   names i6, j6, o6, r8 no file holds) and wait for TransferFunction/TransferParameters
    // Sends the gzip-compressed batch; connection failures map to 500, encoding failures to 400.
    @Throws(IOException::class)
    fun postRequest(request: i6.b_2.a_2): i6.b_2.b_3 {
        val backend = target as i6.b_2
        val tag = o6.a_2.c("CctTransportBackend")
        val loggable = Log.isLoggable(tag, 4)
        val requestUrl = request.a
        if (loggable) Log.i(tag, String.format("Making request to: %s", requestUrl))

        val connection = requestUrl.openConnection() as HttpURLConnection
        // Connects time out after 30 000 ms. The read timeout comes from the backend instead.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.g
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val field = request.c
        // The API key header is only sent when the request carries one.
        if (field != null) {
            connection.setRequestProperty("X-Goog-Api-Key", field)
        }

        // ConnectException and UnknownHostException are subclasses of IOException, so they must be
        // caught first. If they were caught after it, a network failure would be reported as 400
        // instead of 500.
        try {
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { stream ->
                    val wrapper = backend.a
                    val event = request.b
                    // gs buffers text on top of the gzip stream. Anything still buffered when the
                    // gzip stream closes would never be compressed, so flushing has to happen
                    // inside this use block.
                    val gs = BufferedWriter(OutputStreamWriter(stream))
                    val config = wrapper.b as r8.d_2
                    val gen = r8.e_2(gs, config.a, config.b, config.c, config.d)
                    gen.h(event)
                    gen.j()
                    gen.b.flush()
                }
            }
        } catch (e: ConnectException) {
            o6.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return i6.b_2.b_3(500, null, 0L)
        } catch (e: UnknownHostException) {
            o6.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return i6.b_2.b_3(500, null, 0L)
        } catch (e: IOException) {
            o6.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return i6.b_2.b_3(400, null, 0L)
        } catch (e: EncodingException) {
            o6.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return i6.b_2.b_3(400, null, 0L)
        }

        // Reading responseCode is what completes the exchange, so it must come after the request
        // body has been written and closed.
        val responseCode = connection.responseCode
        val statusCode = responseCode
        val tag2 = o6.a_2.c("CctTransportBackend")
        val loggable2 = Log.isLoggable(tag2, 4)
        if (loggable2) {
            Log.i(tag2, String.format("Status Code: %d", statusCode))
        }

        val contentType = connection.getHeaderField("Content-Type")
        o6.a_2.a("CctTransportBackend", "Content-Type: %s", contentType)

        val contentEncoding = connection.getHeaderField("Content-Encoding")
        o6.a_2.a("CctTransportBackend", "Content-Encoding: %s", contentEncoding)

        // Redirects are not followed (instanceFollowRedirects is false), so a 301, 302 or 307
        // comes back here, and its Location is returned as a URL in the result rather than being
        // fetched.
        if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
            val headerField = connection.getHeaderField("Location")
            return i6.b_2.b_3(statusCode, URL(headerField), 0L)
        }

        // For any status other than 200 or the three redirects, the body is not read and 0 stands
        // in for the extracted value.
        if (statusCode != 200) {
            return i6.b_2.b_3(statusCode, null, 0L)
        }

        val input = connection.inputStream
        val response = input.use {
            var stream: InputStream = input
            // The body is only decompressed when the server says it is gzip; a plain body is read
            // as is, even though gzip was requested.
            if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                stream = GZIPInputStream(input)
            }
            stream.use { s ->
                val reader = BufferedReader(InputStreamReader(s))
                val responseExtracted = j6.E_2.a(reader).a
                i6.b_2.b_3(statusCode, null, responseExtracted)
            }
        }
        return response
    }

    /**
     * This is a piecewise curve. At or above threshold it is (scale*value + offset)^gamma, and
     * below it it is linearSlope*value. For example, with scale 1, offset 0, gamma 2 and threshold
     * 0.5, an input of 0.6 gives 0.36. If scale*value + offset is negative and gamma is not a
     * whole number, Math.pow returns NaN.
     */
    override fun applyCurve(value: Double): Double {
        val this2 = target as TransferParameters
        if (value >= this2.threshold) return Math.pow(this2.scale * value + this2.offset, this2.gamma)
        else return this2.linearSlope * value
    }
*/

    override fun onResult(result: ApiResult<Any?>) {
        /*
        val category1 = AnalyticsCategory2.INSTANCE
        */

        val this2 = target
        // Kinds 4 and 9–13, and any value not listed, fall through to else and cast target to
        // SummaryFragment.
        when (kind) {
            1 -> {
                NotBuilt.call(target, "AccountViewModel") // account.AccountViewModel, ServiceCallback: no file holds them
                /*
                val response = result.data as AccountDetails?
                val c1 = result.isSuccessful()
                val owner1 = this2 as AccountViewModel
                // Success here chains into a second lookup. A null SSN or bpNumber is sent as an
                // empty string rather than null.
                if (c1 && response != null) {
                    val accountNumber = response.accountNumber
                    val encryptedSsn = response.encryptedSsn ?: ""
                    val bpNumber = response.bpNumber
                    val branchCode = bpNumber ?: ""
                    val callback = ServiceCallback(1, owner1)
                    owner1.accountService.lookupAccount(accountNumber, encryptedSsn, branchCode, callback)
                } else {
                    // On failure, both the loading and submitting flags are cleared so the screen
                    // does not stay busy.
                    val ns2 = AccountViewModel.delegatedProperties[1]
                    owner1.loadingState.setValue(ns2, false)
                    val property2 = AccountViewModel.delegatedProperties[2]
                    owner1.submittingState.setValue(property2, false)
                    val cat2 = TechnicalErrorCategory.INSTANCE
                    val err2 = TechnicalErrorCategory.Event.technical_error
                    AnalyticsLogger.logEvent(cat2, err2)
                }
                */
            }
            2 -> {
                NotBuilt.call(target, "AccountLookupActivity") // model.LookupResult, AccountRecord, AccountEntry, UserNameEntry: no file holds them (the built look-up's code check replies with ValidatePinEntity)
                /*
                val owner2 = this2 as AccountLookupActivity
                // The progress dialog is dismissed on every path before the result is handled.
                if (result.isSuccessful() && result.data != null) {
                    owner2.progressDialog.dismiss()
                    val lookupResult = result.data as LookupResult
                    if (lookupResult.hasMultipleAccounts) {
                        val items = lookupResult.accounts
                        // If multiple accounts are flagged but the list is null or empty, nothing
                        // else changes and the form stays visible.
                        if (items != null && items.size > 0) {
                            val displayItems = ArrayList<AccountEntry>()
                            for (i in items.indices) {
                                val item = AccountEntry()
                                item.accountNumber = (items[i] as AccountRecord).accountNumber.toString()
                                item.accountType = (items[i] as AccountRecord).accountType.toString()
                                item.serviceAddress = (items[i] as AccountRecord).serviceAddress.toString()
                                displayItems.add(item)
                            }
                            (owner2.viewModel as LookupViewModel).setAccounts(displayItems)
                            owner2.binding.lookupForm.visibility = android.view.View.GONE
                        }
                    } else {
                        // With a single match, the first user name is returned with result -1
                        // (RESULT_OK) and the lookup closes.
                        val intent = Intent().putExtra("resultUserName", (lookupResult.userNames!![0] as UserNameEntry).userName)
                        owner2.setResult(-1, intent)
                        owner2.finish()
                    }
                } else {
                    owner2.progressDialog.dismiss()
                    val error = result.error as ServiceError?
                    when {
                        error!!.code == "FN-MFA-PIN-INVALID" -> {
                            val builder = AlertDialogFragment.newInstance(owner2.getString(2132019560), owner2.getString(2132019559))
                            builder.n0(owner2.supportFragmentManager, "error_dialog")
                        }
                        error.code == "FN-MFA-PIN-EXPIRED" -> {
                            val builder = AlertDialogFragment.newInstance(owner2.getString(2132019564), owner2.getString(2132019563))
                            builder.n0(owner2.supportFragmentManager, "error_dialog")
                        }
                        else -> {
                            val builder = AlertDialogFragment.newInstance(owner2.getString(2132019561), owner2.getString(2132019562))
                            builder.n0(owner2.supportFragmentManager, "error_dialog")
                        }
                    }
                }
                */
            }
            3 -> {
                NotBuilt.call(target, "AccountSelectionFragment") // app.moving.unauth DialogPositiveListener/DialogNegativeListener/DialogRetryListener, environment.Environments: no file holds them
                /*
                val c1 = result.isSuccessful()
                val owner3 = this2 as AccountSelectionFragment
                if (c1) {
                    val response = result.data as AccountDetails?
                    if (response != null && response.isMoveEligible) {
                        // The move flow is only launched when owner3.w() is true and the shared
                        // accounts list yields a non-null entry through Y.
                        if (owner3.w()) {
                            val accountSummary2: List<UnauthAccountLookupResponseEntity>? = owner3.sharedViewModel().accounts
                            if (accountSummary2 != null && (x9.s_2.Y(accountSummary2) as UnauthAccountLookupResponseEntity?) != null) {
                                val intent = Intent(owner3.n(), MoveServiceActivity::class.java)
                                val extras = bundleOf(
                                    Pair("com.draratix.mobile.activity.IS_AUTH", true),
                                    Pair("com.draratix.mobile.activity.ACCOUNT", owner3.sharedViewModel().accountNumber),
                                    Pair("com.draratix.mobile.activity.PHONE", owner3.sharedViewModel().phone),
                                    Pair("com.draratix.mobile.activity.SSN", owner3.sharedViewModel().ssn)
                                )
                                intent.putExtras(extras)
                                owner3.moveServiceLauncher.launch(intent)
                            }
                        }
                    } else {
                        // An ineligible account, or a null response, is sent to the web move page
                        // in a browser instead.
                        val intent = Intent("android.intent.action.VIEW")
                        val opco = AppConfig.flavor
                        val environments = Environments.all
                        val environmentType = ServiceEnvironment.DEV
                        val domain = opco.domain
                        intent.data = Uri.parse("https://secure.$domain.com/CustomerServices/service/move?referrer=mobileapp")
                        owner3.startActivity(intent)
                    }
                    val selectionViewModel = (owner3.viewModel as AccountLookupViewModel)
                    // Property 228 is notified after both the eligible and ineligible paths, but
                    // not on error.
                    selectionViewModel.notifyPropertyChanged(228)
                } else {
                    val err = result.error as ServiceError?
                    if (err?.code == "FN-ACCT-NOTFOUND") {
                        val cat2 = category1
                        val err2 = AnalyticsCategory2.Event.validation_error
                        AnalyticsLogger.logEvent(cat2, err2)

                        val alertBuilder = AlertDialog.Builder(owner3.activity)
                        alertBuilder.setTitle(owner3.getString(2132018746))
                        alertBuilder.setMessage(owner3.getString(2132018745))
                        val pos = owner3.getString(2132019496)
                        val posListener = DialogPositiveListener(owner3)
                        alertBuilder.setPositiveButton(pos, posListener)
                        val neg = owner3.getString(2132018255)
                        val negListener = DialogNegativeListener(owner3)
                        alertBuilder.setNegativeButton(neg, negListener)
                        alertBuilder.show()
                    } else {
                        val cat2 = ApiErrorCategory.INSTANCE
                        val err2 = ApiErrorCategory.Event.api_error
                        AnalyticsLogger.logEvent(cat2, err2)

                        val alertBuilder = AlertDialog.Builder(owner3.activity)
                        alertBuilder.setTitle(owner3.getString(2132018744))
                        alertBuilder.setMessage(owner3.getString(2132018743))
                        val pos = owner3.getString(2132018268)
                        val posListener = DialogRetryListener(0, owner3)
                        alertBuilder.setPositiveButton(pos, posListener)
                        alertBuilder.show()
                    }
                }
                */
            }
            5 -> {
                NotBuilt.call(target, "finishWithResult", "resultPaymentCanceled") // payments: AlertDialogFragment.n0 and ServiceErrorMessages.getMessage are names no file holds
                /*
                val c1 = result.isSuccessful()
                val owner5 = this2 as NewPaymentActivity
                if (c1) {
                    // Success is broadcast to two local receivers: one through the activity and
                    // one through the application instance.
                    LocalBroadcastManager.getInstance(owner5).sendBroadcast(Intent("payment-updated"))
                    LocalBroadcastManager.getInstance(DraratixMobileApplication.ApplicationAccessors.getInstance()).sendBroadcast(Intent("new-payment-updated"))
                    owner5.finishWithResult("resultPaymentCanceled")
                } else {
                    val err = result.error as ServiceError?
                    val message = ServiceErrorMessages.getMessage(owner5, err)
                    AlertDialogFragment.newInstance(owner5.getString(2132018209), message).n0(owner5.supportFragmentManager, "error_dialog")
                }
                // The loading dialog is dismissed on both paths, including after finishWithResult.
                val progressDialog = owner5.loadingDialog
                progressDialog?.dismiss()
                */
            }
            6 -> {
                val owner6 = this2 as MultipleAccountsFragment
                owner6.progressDialog.dismiss()
                if (!owner6.isAdded) return
                val err = result.error as ServiceError?
                if (err != null) {
                    val builder = AlertDialogFragment.newTitledInstance(owner6.getString(2132017161), ServiceErrorMessages.getErrorMessage(owner6.activity, err))
                    builder.show(owner6.childFragmentManager, "error_dialog")
                } else {
                    val success = result.data
                    if (success != null) {
                        AppUtils.sendScreenView("RegisterSelectAcctVal")
                        owner6.listener.onAccountPicked(
                            ValidatedAccountMapper.mapValidatedAccount(success as ValidatedAccountEntity),
                            (owner6.viewModel as RegistrationViewModel).captcha
                        )
                    } else {
                        val builder = AlertDialogFragment.newTitledInstance(owner6.getString(2132017161), ServiceErrorMessages.getErrorMessage(owner6.activity, err))
                        builder.show(owner6.childFragmentManager, "error_dialog")
                    }
                }
            }
            7 -> {
                NotBuilt.call(target, "ScheduleEditState") // holds none of these members yet (billingInfo, selectedOption, the three values)
                /*
                val owner7 = this2 as ScheduleEditState
                val info = result.data as BillingInfo2?
                owner7.billingInfo = info
                // selectedOption moves a window over billingInfo. For example, option 2 sets
                // previous = first, current = second and next = third. Option 1 sets no previous,
                // and option 4 sets no next. Any other value leaves the three fields unchanged.
                if (info != null) {
                    val option = owner7.selectedOption
                    if (option == 1) {
                        owner7.currentValue = info.first
                        owner7.notifyPropertyChanged(650)
                        owner7.nextValue = owner7.billingInfo!!.second
                    } else if (option == 2) {
                        owner7.previousValue = info.first
                        owner7.currentValue = info.second
                        owner7.notifyPropertyChanged(650)
                        owner7.nextValue = owner7.billingInfo!!.third
                    } else if (option == 3) {
                        owner7.previousValue = info.second
                        owner7.currentValue = info.third
                        owner7.notifyPropertyChanged(650)
                        owner7.nextValue = owner7.billingInfo!!.fourth
                    } else if (option == 4) {
                        owner7.previousValue = info.third
                        owner7.currentValue = info.fourth
                        owner7.notifyPropertyChanged(650)
                    }
                }
                // Loading is cleared even when info is null.
                owner7.isLoading = false
                owner7.notifyPropertyChanged(480)
                */
            }
            8 -> {
                NotBuilt.call(target, "ScheduleListState") // holds none of these members yet (items, isLoading, isRefreshing, currentAccount)
                /*
                val owner8 = this2 as ScheduleListState
                if (result.isSuccessful() && owner8.currentAccount() != null) {
                    @Suppress("UNCHECKED_CAST")
                    owner8.items = result.data as List<Nothing>?
                    owner8.isLoading = false
                    owner8.notifyPropertyChanged(488)
                    owner8.isRefreshing = false
                    owner8.notifyPropertyChanged(480)
                } else {
                    // The loading and refreshing flags are cleared before the error check, so they
                    // reset even if the cast below throws.
                    owner8.isLoading = false
                    owner8.notifyPropertyChanged(488)
                    owner8.isRefreshing = false
                    owner8.notifyPropertyChanged(480)
                    val error = result.error as ServiceError
                    // FN-OVER-NOTFOUND, in any letter case, means no items rather than an error,
                    // so hasError stays unset.
                    if (!error.code.equals("FN-OVER-NOTFOUND", ignoreCase = true)) {
                        owner8.hasError = true
                    }
                }
                */
            }
            14 -> {
                NotBuilt.call(target, "MoveAgreementUpdateFragment") // moving: holds none of these members yet (fullScreenLoader, moveViewModelLazy)
                /*
                val owner14 = this2 as MoveAgreementUpdateFragment
                owner14.fullScreenLoader.dismiss()
                // Results that arrive while owner14.w() is false are dropped after the loader is
                // dismissed.
                if (owner14.w()) {
                    if (!result.isSuccessful() || result.data == null) {
                        // The submit error is logged under a different analytics category
                        // depending on whether the move is unauthenticated.
                        if ((owner14.moveViewModelLazy.value as MoveServiceViewModel).isUnauthenticated) {
                            val cat2 = category1
                            val err2 = AnalyticsCategory2.Event.submit_error
                            AnalyticsLogger.logEvent(cat2, err2)
                        } else {
                            val cat2 = AnalyticsScreen.INSTANCE
                            val err2 = AnalyticsScreen.Event.submit_error
                            AnalyticsLogger.logEvent(cat2, err2)
                        }
                        val navController = NavHostFragment.findNavController(owner14)
                        navController.navigate(2131361929, null)
                    } else {
                        val navController = NavHostFragment.findNavController(owner14)
                        navController.navigate(2131361891, null)
                    }
                }
                */
            }
            15 -> {
                NotBuilt.call(target, "MoveDatesViewModel") // moving: holds none of these members yet (delegatedProperties, availableDates, setSelectableDates)
                /*
                val c1 = result.isSuccessful()
                val n = MoveDatesViewModel.delegatedProperties
                val owner15 = this2 as MoveDatesViewModel
                if (c1) {
                    @Suppress("UNCHECKED_CAST")
                    val dates = (result.data as List<LocalDate>?)?.map { date ->
                        val instance = Calendar.getInstance()
                        // LocalDate months run from 1 to 12 while Calendar months run from 0 to
                        // 11, so monthValue 3 becomes Calendar month 2. Only year, month and day
                        // are set, so the time of day stays at the current time.
                        instance.set(date.year, date.monthValue - 1, date.dayOfMonth)
                        instance
                    }?.toTypedArray() ?: arrayOf<Calendar>()
                    owner15.availableDates.setValue(n[4], dates)
                    val moveViewModel = owner15.moveViewModel
                    val account = moveViewModel.currentAccount()
                    val hasPrimary = account?.hasPrimaryService ?: false
                    // Mode 0 and 1 depend on which service the date is picked for; 3 is the fallback.
                    @Suppress("UNCHECKED_CAST")
                    if (hasPrimary && (moveViewModel.currentAccount()?.hasSecondaryService ?: false) && owner15.isStartService()) {
                        // Mode 0 requires primary and secondary service and a start-service date.
                        // Mode 1 requires both services without a start date. Everything else uses
                        // 3.
                        owner15.setSelectableDates(owner15.availableDates.getValue(MoveDatesViewModel.delegatedProperties[4], owner15) as Array<Calendar>, 0)
                    } else if (moveViewModel.currentAccount()?.hasPrimaryService ?: false) {
                        if ((moveViewModel.currentAccount()?.hasSecondaryService ?: false) && !owner15.isStartService()) {
                            owner15.setSelectableDates(owner15.availableDates.getValue(MoveDatesViewModel.delegatedProperties[4], owner15) as Array<Calendar>, 1)
                        } else {
                            owner15.setSelectableDates(owner15.availableDates.getValue(MoveDatesViewModel.delegatedProperties[4], owner15) as Array<Calendar>, 3)
                        }
                    } else {
                        owner15.setSelectableDates(owner15.availableDates.getValue(MoveDatesViewModel.delegatedProperties[4], owner15) as Array<Calendar>, 3)
                    }
                    // The loading flag is only cleared on success. Failure sets the error flag and
                    // notifies 78 instead.
                    owner15.loadingState.setValue(MoveDatesViewModel.delegatedProperties[5], false)
                } else {
                    owner15.errorState.setValue(n[6], true)
                    owner15.notifyPropertyChanged(78)
                }
                */
            }
            16 -> {
                NotBuilt.call(target, "MoveSummaryFragment") // moving: holds none of these members yet (fullScreenLoader, moveViewModel(), onDetailsLoaded)
                /*
                val owner16 = this2 as MoveSummaryFragment
                val spDialog = owner16.fullScreenLoader
                spDialog?.dismiss()
                if (result.isSuccessful()) {
                    val viewModel = owner16.moveViewModel()
                    val response = result.data as AccountDetails?
                    viewModel.accountDetails = response
                    owner16.moveViewModel().fullName = response?.fullName
                    owner16.onDetailsLoaded()
                } else if (owner16.activity != null) {
                    (owner16.activity as MoveServiceActivity).showErrorScreen()
                }
                */
            }
            else -> {
                NotBuilt.call(target, "onDetailsLoaded") // stop service's SummaryFragment (moving): holds none of these members yet (fullScreenLoader, showErrorScreen)
                /*
                val owner17 = this2 as SummaryFragment
                val spDialog = owner17.fullScreenLoader
                spDialog?.dismiss()
                if (result.isSuccessful()) {
                    owner17.onDetailsLoaded()
                } else if (owner17.activity != null) {
                    (owner17.activity as StopServiceActivity).showErrorScreen()
                }
                */
            }
        }
    }

/* Stop-gap: onDateSet waits for datepicker.DatePickerFragment (no file holds it); the stop service's ReviewFragment holds
   no ConfirmationViewModel members of these names yet (moving)
    override fun onDateSet(year: Int, month: Int, day: Int) {
        val viewModel = (target as ReviewFragment).viewModel as ConfirmationViewModel?
        if (viewModel != null) {
            // month arrives zero-based, as Calendar months are, so month 0 with day 5 becomes
            // January 5.
            val p1 = LocalDate.of(year, month + 1, day)
            val ns1 = ConfirmationViewModel.delegatedProperties[1]
            viewModel.moveDate.setValue(ns1, p1)
        }
    }
*/
}
