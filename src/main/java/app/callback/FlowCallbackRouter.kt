package app.callback

/* Stop-gap (see app.billing.autopay.NotBuilt): imports of the branches that wait for classes not in the build yet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.analytics.AnalyticsConnector
import app.analytics.AnalyticsConnectorRegistry
import app.analytics.AnalyticsHolder
import app.analytics.AnalyticsListener
import app.analytics.ConnectorHandle
import app.analytics.ForwardingListener
import app.config.ConfigStore
import app.di.CrashlyticsListener
import app.draw.stub.DragEventWrapper
import app.feature.AnalyticsAccount
import app.logging.CrashlyticsLogger
import app.pdf.ui.ResultCallback
import app.response.ResponseContract
import app.ui.DatePickerDialog
import app.ui.binding.LayoutBinding
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewFragment
import com.draratix.mobile.ui.unauthenticated.forgot_username.ForgotUsernameFragment
import java.time.LocalDate
*/
import android.app.Activity
import android.content.Intent
import android.telephony.PhoneNumberUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.billing.wallet.WalletPresenter
import app.dashboard.ui.AlertDialogFragment
import app.di.AppConfig
import app.feature.AnalyticsLogger
import app.feature.ServiceErrorMessages
import app.model.AccountLookup
import app.model.AccountSummary2
import app.model.MaskedUsername
import app.registration.ContactInfoViewModel
import common.Result
import com.draratix.mobile.service.ServiceError
import com.draratix.mobile.ui.billing.payment.PaymentActivity
import com.draratix.mobile.ui.unauthenticated.moving.move_service.MoveUnauthenticatedIdentityVerifyFragment
import com.draratix.mobile.ui.unauthenticated.registration.ValidateAccountFragment
import app.settings.Opco
import forgotusername.ValidatingLookupViewModel
import app.account.AccountCallback
import app.billing.autopay.NotBuilt
import app.model.ValidationData
import com.draratix.mobile.service.entity.MaskedUsernameEntity
import com.draratix.mobile.service.entity.ValidatedAccountEntity
import com.draratix.mobile.ui.unauthenticated.forgot_username.ValidateAccountFragment as ForgotUsernameFragment
import app.feature.AppUtils
import app.chart.BarItem
import app.chart.ChartData
import model.SerEvent
import java.util.Calendar
import java.util.Locale
import mapping.MaskedUsernameMapper
import mapping.ValidatedAccountMapper
import resources.Callback as ResponseContract

/**
 * Callback dispatcher shared by several screens. [_kind] selects the response handler,
 * [_target] is the object the callback acts on.
 */
/* Stop-gap: the interfaces that wait for classes no file holds (LayoutBinding, DoubleFunction, AnalyticsConnectorRegistry,
   app.ui.DatePickerDialog)
class FlowCallbackRouter(
    val _kind: Int,
    val _target: Any,
) : ResponseContract, OnApplyWindowInsetsListener, DoubleFunction,
    ActivityResultCallback<ActivityResult>, AnalyticsConnectorRegistry.Listener,
    DatePickerDialog.OnDateSetListener
*/
// The forgot-username search takes its reply as an AccountCallback (a Callback of its own name).
class FlowCallbackRouter(val _kind: Int, val _target: Any) : ResponseContract<Any?>, AccountCallback, ActivityResultCallback<ActivityResult>
{
    override fun onResult(o: Result<Any?>) {
        when (_kind) {
            2 -> {
                val fragment = _target as ForgotUsernameFragment
                val dialog = fragment.loadingDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                val err: ServiceError? = o.error
                if (err != null) {
                    // Error codes here are matched exactly, case included.
                    when (err.errorCode) {
                        "FN-ACCT-PROTECTED" -> AlertDialogFragment.newTitledInstance(
                            null, fragment.getString(2132017167),
                        ).show(fragment.childFragmentManager, "error_dialog")
                        "FN-MULTI-ACCT-FOUND" -> {
                            // An account-protected error only informs the user. A
                            // multiple-accounts error instead continues the flow through account
                            // resolution, using the phone digits and last four entered.
                            val account = ValidationData()
                            account.phoneNumber = PhoneNumberUtils.stripSeparators((fragment.viewModel as ValidatingLookupViewModel?)?.phoneNumber)
                            account.lastFour = (fragment.viewModel as ValidatingLookupViewModel?)?.lastFour
                            fragment.interactionListener.onAccountResolved(account)
                        }
                        else -> AlertDialogFragment.newTitledInstance(
                            fragment.getString(2132019547),
                            fragment.getString(2132019546),
                        ).show(fragment.childFragmentManager, "error_dialog")
                    }
                } else {
                    val usernames = MaskedUsernameMapper.mapMaskedUsernames(o.data as List<MaskedUsernameEntity?>?)
                    if (usernames != null) {
                        // Keep one entry per account id.
                        val seen = mutableSetOf<Any?>()
                        val unique = mutableListOf<Any?>()
                        for (u in usernames) {
                            // `Set.add` returns false for an id already seen, so the first entry
                            // per account id is kept and list order is preserved. All null ids
                            // count as one key.
                            if (seen.add((u as MaskedUsername).accountId)) {
                                unique.add(u)
                            }
                        }
                        // For this flavor, more than one distinct account takes the same
                        // resolution path as the multiple-accounts error, not the validated path.
                        if (unique.size > 1 && AppConfig.flavor == Opco.BGE) {
                            val resolved = ValidationData()
                            resolved.phoneNumber = PhoneNumberUtils.stripSeparators((fragment.viewModel as ValidatingLookupViewModel?)?.phoneNumber)
                            resolved.lastFour = (fragment.viewModel as ValidatingLookupViewModel?)?.lastFour
                            fragment.interactionListener.onAccountResolved(resolved)
                        } else {
                            fragment.interactionListener.onAccountsValidated(
                                (fragment.viewModel as ValidatingLookupViewModel?)?.buildRequest(),
                                unique as ArrayList<MaskedUsername>,
                            )
                        }
                    } else {
                        // A successful response with no list is shown as the same generic error as
                        // an unknown code.
                        AlertDialogFragment.newTitledInstance(
                            fragment.getString(2132019547),
                            fragment.getString(2132019546),
                        ).show(fragment.childFragmentManager, "error_dialog")
                    }
                }
            }
            4 -> {
                val activity = _target as PaymentActivity
                if (o.isSuccess()) {
                    // The update broadcast goes out before the activity finishes, so listeners
                    // learn of the change even though this screen closes.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("payment-updated"))
                    activity.finishWithResult("resultPaymentCanceled")
                } else {
                    AlertDialogFragment.newTitledInstance(
                        activity.getString(2132018209),
                        ServiceErrorMessages.getErrorMessage(activity, o.error),
                    ).show(activity.supportFragmentManager, "error_dialog")
                }
                // The loading dialog is dismissed after either outcome.
                activity.loadingDialog.dismiss()
            }
            5 -> {
                val fragment = _target as ValidateAccountFragment
                fragment.progressDialog.dismiss()
                if (!fragment.isAdded) return
                val err: ServiceError? = o.error
                if (err != null) {
                    val code = err.errorCode
                    // Codes in this branch are compared case-insensitively.
                    if (code.equals("FN-ACCT-MULTIPLE", ignoreCase = true)) {
                        val listener = fragment.listener
                        val vm = fragment.viewModel as ContactInfoViewModel
                        val account = AccountLookup()
                        account.phone = PhoneNumberUtils.stripSeparators(vm.phone)
                        account.email = vm.email
                        // `fallbackLastFour` is used only when `lastFour` is null.
                        account.lastFour = vm.lastFour ?: vm.code
                        listener.onAccountSelected(account)
                    } else {
                        // Only these two codes are logged as an invalid account. Every other error
                        // except the multiple-accounts one still gets the dialog.
                        if (code.equals("FN-ACCT-NOTFOUND", ignoreCase = true) ||
                            code.equals("FN-PROF-EXISTS", ignoreCase = true)) {
                            /* Waits for AnalyticsAccount (no file holds it)
                            AnalyticsLogger.logEvent(AnalyticsAccount.account, AnalyticsAccount.Action.account_invalid)
                            */
                        }
                        AlertDialogFragment.newTitledInstance(
                            fragment.getString(2132017161),
                            ServiceErrorMessages.getErrorMessage(fragment.activity, err),
                        ).show(fragment.childFragmentManager, "error_dialog")
                    }
                } else {
                    val summary = o.data
                    if (summary != null) {
                        AppUtils.sendScreenView("RegisterAcctVal")
                        val listener = fragment.listener
                        val vm = fragment.viewModel as ContactInfoViewModel
                        val account = AccountLookup()
                        account.phone = PhoneNumberUtils.stripSeparators(vm.phone)
                        account.email = vm.email
                        account.lastFour = vm.lastFour ?: vm.code
                        listener.onAccountValidated(account, ValidatedAccountMapper.mapValidatedAccount(summary as ValidatedAccountEntity))
                    } else {
                        AlertDialogFragment.newTitledInstance(
                            fragment.getString(2132017161),
                            ServiceErrorMessages.getErrorMessage(fragment.activity, err),
                        ).show(fragment.childFragmentManager, "error_dialog")
                    }
                }
            }
            6 -> {
                // WalletPresenter's own loading field hides its base's loading property, which Kotlin can't write (KT-56386):
                // its onWalletResult does what this branch does.
                NotBuilt.call(_target, "onWalletResult", o)
                /*
                val p = _target as WalletPresenter
                if (o.isSuccess()) {
                    p.loaded = true
                    val cards = o.data
                    // A successful but null result becomes an empty list, so `walletCards` is
                    // never null after a response.
                    p.walletCards = (if (cards != null) cards as List<Any?> else ArrayList())
                } else {
                    p.walletCards = (ArrayList<Any?>())
                    p.loaded = false
                    // Property 306 is notified only on failure. The properties below are notified
                    // on both paths.
                    p.notifyPropertyChanged(306)
                }
                p.loading = false
                p.notifyPropertyChanged(480)
                p.notifyPropertyChanged(319)
                p.notifyPropertyChanged(816)
                p.notifyPropertyChanged(849)
                p.notifyPropertyChanged(142)
                */
            }
            else -> {
                val chartData = _target as ChartData
                chartData.loading = false
                chartData.notifyPropertyChanged(480)
                if (o.isSuccess()) {
                    chartData.error = false
                    chartData.events = o.data as List<SerEvent>?
                    val trimmed = chartData.barData
                    trimmed.clear()
                    chartData.selectedEvents = ArrayList()
                    val resultEvents = chartData.events
                    if (resultEvents != null && resultEvents.size >= 1) {
                        // The year label and the year filter both come from the first event in the
                        // response.
                        var firstCal = Calendar.getInstance().also { it.setTime(resultEvents[0].date) }
                        chartData.label = firstCal.get(Calendar.YEAR).toString()
                        var i = 0
                        // At most three entries from the year of the first event, oldest first.
                        while (i < resultEvents.size && trimmed.size < 3) {
                            val sd = resultEvents[i]
                            val sameYear = Calendar.getInstance()
                                .also { it.setTime(sd.date) }
                                .get(Calendar.YEAR) == Calendar.getInstance()
                                .also { it.setTime(resultEvents[0].date) }.get(Calendar.YEAR)
                            if (sameYear) {
                                val label = ChartData.formatMonthDay.format(sd.date).uppercase(Locale.getDefault())
                                val valueText = ChartData.formatPercent.format(sd.amount)
                                // The amount is scaled by 100 for the bar height, so 0.42 gives
                                // 42f.
                                val barValue = sd.amount.toFloat() * 100f
                                val item = BarItem()
                                item.label = label
                                item.valueText = valueText
                                item.value = barValue
                                // Inserting at index 0 reverses scan order, and the event goes in
                                // at the same index to keep `bars[i]` matching
                                // `selectedEvents[i]`. Example: matches at response positions 0, 1
                                // and 2 end up ordered 2, 1, 0.
                                trimmed.add(0, item)
                                chartData.selectedEvents.add(0, sd)
                            }
                            i++
                        }
                    }
                    // The last bar comes from the first matching response entry, which is selected
                    // by default. With no bars the index is -1.
                    chartData.selection = trimmed.size - 1
                    chartData.notifyPropertyChanged(733)
                    chartData.notifyPropertyChanged(107)
                    // The empty-state screen view is sent only when there are neither items nor a
                    // selection.
                    if (!chartData.hasItems && !chartData.hasSelection()) {
                        if (chartData.smartEnergy) {
                            AppUtils.sendScreenView("EmptyStateSmartEnergyHome")
                        } else {
                            AppUtils.sendScreenView("EmptyStatePeakSmart")
                        }
                    }
                } else {
                    chartData.error = true
                }
            }
        }
    }

/* Stop-gap: onAnalyticsReady waits for the analytics connector classes (app.analytics, CrashlyticsListener,
   CrashlyticsLogger, ConfigStore, DragEventWrapper: no file holds them)
    override fun onAnalyticsReady(provider: ConnectorHandle) {
        val holder = _target as AnalyticsHolder
        val logger = CrashlyticsLogger.instance
        logger.log("AnalyticsConnector now available.")
        val analyticsConnector = (provider.get() as AnalyticsConnector)
        val connector = ResultCallback(5, analyticsConnector)
        val deferred = CrashlyticsListener()
        // Registration is tried under the "clx" origin first. A null result means it was refused.
        var actual: ConfigStore? = analyticsConnector.registerAnalyticsConnectorListener(
            "clx",
            deferred,
        )
        if (actual == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null as Throwable?,
                )
            }
            // "crash" is the fallback origin. Success here only adds a warning before continuing
            // as normal.
            actual = analyticsConnector.registerAnalyticsConnectorListener(
                "crash",
                deferred,
            )
            if (actual != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null as Throwable?,
                )
            }
        }
        if (actual != null) {
            logger.log("Registered Firebase Analytics listener.")
            val channel = DragEventWrapper()
            val receiver = ForwardingListener(connector)
            // Draining `pending` and swapping in the new wrapper and listener happen in one block
            // under the holder's lock. Other code that locks `holder` sees either the old pair or
            // the new one.
            synchronized(holder) {
                val pending = holder.pending
                // The size is read once, so only listeners queued before the drain starts are
                // registered here.
                val size = pending.size
                var i = 0
                while (i < size) {
                    val listener = pending[i]
                    i++
                    channel.register(listener as AnalyticsListener)
                }
                // The deferred listener is handed its helper and delegate only after registration
                // succeeded.
                deferred.helper = channel
                deferred.delegate = receiver
                holder.wrapper = channel
                holder.listener = receiver
            }
            return
        }
        // This is reached only when both origins were refused.
        logger.logWarning("Could not register Firebase Analytics listener; a listener is already registered.", null)
    }
*/

    override fun onActivityResult(result: ActivityResult) {
        // -1 is `Activity.RESULT_OK`. Any other result, or a missing flag, leaves this screen
        // open.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.getBooleanExtra("com.draratix.mobile.activity.IS_MOVE_REQUEST_PROCESSED", false)) {
                val activity = (_target as MoveUnauthenticatedIdentityVerifyFragment).activity
                // The fragment may already be detached, in which case there is no activity to
                // finish.
                if (activity != null) {
                    activity.finish()
                }
            }
        }
    }

/* Stop-gap: onDateSet, onApplyWindowInsets and invoke wait for the interfaces above (app.ui.DatePickerDialog,
   LayoutBinding, DoubleFunction, TransferParameters: no file holds them)
    override fun onDateSet(year: Int, month: Int, day: Int) {
        val fragment = _target as MoveReviewFragment
        val vm = fragment.presenter as MoveDatesViewModel?
        if (vm != null) {
            // The month is treated as zero-based here too, so 0 becomes January for LocalDate.of.
            val selected = LocalDate.of(year, month + 1, day)
            vm.selectedStopDate = selected
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val set = ConstraintSet()
        val layout = (_target as LayoutBinding).constraintRoot
        // The constraints are cloned from the live layout, so only the call below changes before
        // they are applied back.
        set.clone(layout)
        set.d(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        set.applyTo(layout)
        // The insets are returned unconsumed, so other handlers and children still receive them.
        return insets
    }

    // Inverse transfer curve with offsets.
    override fun invoke(y: Double): Double {
        val b = _target as TransferParameters
        val maxY = b.d * b.c
        // The threshold is d * c, without `f`. At or above it `e` is removed before the root;
        // below it `f` is removed before dividing. Example: c = 0.5, f = 0.1, y = 0.05 gives (0.05
        // − 0.1) / 0.5 = −0.1.
        return if (y >= maxY) {
            val e = Math.pow(y - b.e, 1.0 / b.gamma)
            (e - b.b) / b.a
        } else {
            (y - b.f) / b.c
        }
    }
*/
}
