package app.billing.autopay

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.billing.BillViewFragment
import app.billing.PresenterModel
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.callback.ResultHandler
import app.callback.ViewCallbackRouter
*/
import app.di.AppConfig
import app.feature.AnalyticsLogger
import app.feature.ErrorKeys
import app.feature.ResendCodeAnalyticsEvents
import app.more.ServiceFragment
/*
import app.moving.ServiceFragment
*/
import app.payment.PaymentFragment
import app.pdf.ui.OutageHomeFragment
import app.registration.AddressViewModel
import app.settings.Opco
import app.thermostat.ui.OverrideHoldState
/*
import app.util.ConfigStore
*/
import app.util.combine.DateFormats
import billing.history.BillingHistoryViewModel
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.billing.autopay.AutoPayChangeBankActivity
import com.draratix.mobile.ui.billing.history.AccountActivityActivity
import com.draratix.mobile.ui.billing.history.AccountMoreActivityActivity
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import com.draratix.mobile.ui.billing.wallet.WalletActivity
import com.draratix.mobile.ui.common.ModalActivity
import com.draratix.mobile.ui.common.container.WebviewActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewFragment
import com.draratix.mobile.ui.more.moving.stop_service.StopServiceActivity
import com.draratix.mobile.ui.storm.billing.StormPayBillActivity
import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupActivity
import com.draratix.mobile.ui.unauthenticated.moving.move_service.UnauthMoveServiceActivity
import com.draratix.mobile.ui.unauthenticated.registration.SecurityQuestionFragment
import com.draratix.mobile.ui.unauthenticated.registration.SelectQuestionActivity
import com.draratix.mobile.ui.usage.peakrewards.OverrideActivity
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Click listener that runs one of several navigation actions on [target], chosen by [actionId].
 */
class NavigationClickListener(
    val actionId: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * Each branch casts target to the type its actionId expects, so a mismatched pair throws
     * ClassCastException; any actionId above 14 falls through to the ServiceFragment branch.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // AutoPay → AutoPayChangeBankActivity for result (request 757)
                val activity = target as AutoPayActivity
                val intent = Intent(activity, AutoPayChangeBankActivity::class.java).apply {
                    // The result returns to AutoPayActivity under request code 757.
                    putExtra("argAccountDetails", (activity.viewModel as PaymentSetupViewModel).config)
                }
                activity.startActivityForResult(intent, 757)
            }
            1 -> {
                // AutoPayChangeBankActivity → WebviewActivity
                NotBuilt.call(target, "more_ecp_web_url") // the ECP terms page's title and address are not in the resources
                /*
                val activity = target as AutoPayChangeBankActivity
                val intent = Intent(activity, WebviewActivity::class.java).apply {
                    putExtra("activity_title", activity.getString(R.string.not_enrolled_modal_header_exception))
                    putExtra("webview_url", activity.getString(R.string.more_ecp_web_url))
                }
                activity.startActivity(intent)
                */
            }
            2 -> {
                // OutageHomeFragment → StormPayBillActivity
                val fragment = target as OutageHomeFragment
                val intent = Intent(fragment.activity, StormPayBillActivity::class.java).apply {
                    putExtra("isStormMode", true)
                }
                fragment.startActivity(intent)
            }
            3 -> {
                // Password field → toggle show/hide, keeping the cursor position
                NotBuilt.call(target, "q") // G7.x_2, Material's password toggle under a made-up name, is a library copy out of the build
                /*
                val holder = target as G7.x_2
                val field = holder.f

                field?.let { et ->
                    val selection = et.selectionEnd
                    if (et.transformationMethod is PasswordTransformationMethod) {
                        et.transformationMethod = null
                    } else {
                        et.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and then nothing is
                    // restored.
                    if (selection >= 0) {
                        et.setSelection(selection)
                    }
                    holder.q()
                }
                */
            }
            4 -> {
                // AccountLookupActivity → clear input and re-send the verification code
                val activity = target as AccountLookupActivity
                // The old entry is cleared before a new code is requested.
                activity.binding.firstInput.setText("")
                AnalyticsLogger.logEvent(
                    ResendCodeAnalyticsEvents,
                    ResendCodeAnalyticsEvents.Action.resend_code_cta,
                )
                activity.sendPhoneVerification()
                // hasLoaded is set only after the resend call has been made.
                activity.hasLoaded = true
            }
            5 -> {
                // UnauthMoveServiceActivity → switch address
                NotBuilt.call(target, "switchAddress") // the built UnauthMoveServiceActivity holds no such member
                /*
                val activity = target as UnauthMoveServiceActivity
                activity.switchAddress()
                */
            }
            6 -> {
                // AccountActivityActivity → view more billing activity
                val activity = target as AccountActivityActivity
                val intent = Intent(activity, AccountMoreActivityActivity::class.java).apply {
                    val vm = activity.viewModel as BillingHistoryViewModel
                    putExtra("com.draratix.mobile.activity.ACCOUNT_NUMBER", vm.selectedAccount.get()?.accountNumber)
                    putExtra("com.draratix.mobile.activity.IS_FUTURES", true)
                    putExtra("com.draratix.mobile.activity.BILLING_HISTORY", vm.billingHistory)
                }
                // The result returns under request code 193.
                activity.startActivityForResult(intent, 193)
                AnalyticsLogger.logEvent(
                    ErrorKeys,
                    ErrorKeys.AnalyticsEvent.history_view_more_upcoming_header,
                )
            }
            7 -> {
                // NewPaymentActivity → view payment
                NotBuilt.call(target, "viewPayment") // the built NewPaymentActivity holds no such member
                /*
                val activity = target as NewPaymentActivity
                activity.viewPayment()
                */
            }
            8 -> {
                // PaymentFragment → report the amount as a US currency string, then close
                val fragment = target as PaymentFragment
                val listener = fragment.callback
                listener?.let {
                    val vm = fragment.getAmountViewModel()
                    // Negative amounts are reported as zero
                    val roundedString = NumberFormat.getCurrencyInstance(Locale.US)
                        .format(Math.max(vm.amount, 0.0))
                    it.invoke(roundedString)
                }
                // The sheet is dismissed even when no amount listener is set.
                fragment.dismiss()
            }
            9 -> {
                // BillViewFragment → AutoPay info, or account activity when an amount is due
                NotBuilt.call(target, "openAutoPayInfo") // the built BillViewFragment holds neither this nor openAccountActivity
                /*
                val fragment = target as BillViewFragment
                // Enrollment is checked first, so the amount due is ignored when enrolled; when
                // not enrolled and nothing is due, the tap does nothing.
                if ((fragment.viewModel as PresenterModel).getAccountState().autoPayEnrolled) {
                    fragment.openAutoPayInfo()
                } else if (ConfigStore.parseAmount((fragment.viewModel as PresenterModel).billing.getAmountDue()) > 0.0) {
                    fragment.openAccountActivity()
                }
                */
            }
            10 -> {
                // SecurityQuestionFragment → open dropdown (SelectQuestionActivity)
                val fragment = target as SecurityQuestionFragment
                val vm = fragment.viewModel as AddressViewModel
                if (vm.questions != null) {
                    val intent = Intent(fragment.activity, SelectQuestionActivity::class.java).apply {
                        putStringArrayListExtra("questions", ArrayList(vm.questions))
                        // This mirrors the first-question dropdown with the roles swapped: the
                        // second index is preselected, the first is hidden, and request 921 tells
                        // the results apart.
                        putExtra("selectedIndex", vm.secondIndex as java.io.Serializable?)
                        // Hide the question already chosen in the other field
                        val omitted = ArrayList<Int>()
                        vm.firstIndex?.let { omitted.add(it) }
                        putIntegerArrayListExtra("omittedIndices", omitted)
                    }
                    fragment.startActivityForResult(intent, 921, null)
                }
            }
            11 -> {
                // WalletActivity → back navigation
                NotBuilt.call(target, "navigateBack") // the built WalletActivity holds no such member
                /*
                val activity = target as WalletActivity
                activity.navigateBack()
                */
            }
            12 -> {
                // ModalActivity → close the modal
                val activity = target as ModalActivity
                // Result code 44 tells the caller the modal was closed from this button.
                activity.setResult(44)
                activity.finish()
            }
            13 -> {
                // OverrideActivity → pick the override date, from today up to 30 days ahead
                NotBuilt.call(target, "OverrideHoldState") // the built OverrideActivity keeps no hold state; the picker j9.b_2 is a library copy
                /*
                val activity = target as OverrideActivity
                val peakRewardState = activity.state as OverrideHoldState
                // Once a start hold is set, the tap does nothing.
                if (peakRewardState.startHold == null) {
                    val today = DateFormats.today()
                    val minDate = Calendar.getInstance()
                    val maxDate = Calendar.getInstance()
                    // Only the date is copied from today, so both Calendars keep the current time
                    // of day.
                    minDate.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE))
                    maxDate.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE))
                    // Calendar.add rolls over months, so Jan 20 gives a maximum of Feb 19.
                    maxDate.add(Calendar.DATE, 30)

                    // The chosen Calendar is changed in place, so the time zone is also set on the
                    // stored holdEndTime, or on minDate before it is passed as the minimum.
                    val defaultDate = peakRewardState.holdEndTime ?: minDate
                    defaultDate.timeZone = TimeZone.getDefault()

                    // Calendar.MONTH is already zero-based, so unlike the LocalDate branches no
                    // adjustment is made.
                    val dialog = j9.b_2.q0(
                        ResultHandler(6, activity),
                        defaultDate.get(Calendar.YEAR),
                        defaultDate.get(Calendar.MONTH),
                        defaultDate.get(Calendar.DATE),
                    )
                    dialog.t0(minDate)
                    dialog.s0(maxDate)
                    dialog.show(activity.supportFragmentManager, "selectDate")
                }
                */
            }
            14 -> {
                // MoveReviewFragment → date picker starting at the selected start date, or today
                NotBuilt.call(target, "ViewCallbackRouter") // dispatch: not in the build yet; the picker j9.b_2 is a library copy
                /*
                val fragment = target as MoveReviewFragment
                try {
                    val vm = fragment.viewModel as MoveDatesViewModel?
                    val current = vm?.selectedStartDate ?: java.time.LocalDate.now()
                    val listener = ViewCallbackRouter(6, fragment)
                    val picker = j9.b_2.q0(
                        listener,
                        current.year,
                        current.monthValue - 1,
                        current.dayOfMonth,
                    )
                    picker.u0(fragment.getSharedViewModel().accentColor)
                    picker.show(fragment.parentFragmentManager, "date_dialog")
                } catch (_: IllegalStateException) {
                    // Ignored: the fragment is not attached
                }
                */
            }
            else -> {
                // Default: stop service — routes to StopServiceActivity on BGE, external URL for others
                val fragment = target as ServiceFragment
                val opco = AppConfig.flavor
                // On BGE stop service stays in the app and forwards isStormMode from the host
                // activity's intent; activity!! throws if the fragment is detached.
                if (opco == Opco.BGE) {
                    fragment.startActivity(
                        Intent(fragment.context, StopServiceActivity::class.java).putExtra(
                            "isStormMode",
                            fragment.activity!!.intent.getBooleanExtra("isStormMode", false),
                        ),
                    )
                } else {
                    val originUrl =
                        "https://secure.${opco.domain}.example/CustomerServices/service/landing?flowtype=stopservice&utm_source=stoplink&utm_medium=mobileapp&utm_campaign=ssmredirect"
                    fragment.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(originUrl)),
                    )
                }
            }
        }
    }
}
