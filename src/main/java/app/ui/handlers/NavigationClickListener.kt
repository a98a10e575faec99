package app.ui.handlers

import app.billing.autopay.NotBuilt
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.LambdaDispatcher
*/
import app.feature.AppUtils
import app.feature.AnalyticsLogger
import app.feature.FeatureFlags
import app.feature.AnalyticsScreenName
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.draratix.mobile.ui.billing.paperless.MicrositeModalActivity
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
/*
import com.draratix.mobile.ui.billing.payment.PaymentActivity
*/
import com.draratix.mobile.ui.common.MainActivity
import com.draratix.mobile.ui.common.ModalActivity
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity
import com.draratix.mobile.ui.more.appointment.AppointmentActivity
import com.draratix.mobile.ui.more.moving.move_service.StopDateSelectionFragment
import com.draratix.mobile.ui.outage.map.OutageMapActivity
/*
import com.draratix.mobile.ui.unauthenticated.forgot_username.AccountLookupFragment
*/
import com.draratix.mobile.ui.unauthenticated.registration.RegistrationConfirmationActivity
import com.draratix.mobile.ui.usage.peakrewards.OverrideActivity
import com.draratix.mobile.ui.usage.peakrewards.PeakRewardsActivity
import app.dashboard.ui.InfoDialogFragment
import app.dashboard.ui.AlertDialogFragment
import app.pdf.ui.OutageHomeFragment
import app.pdf.ui.StormPayBillFragment
/*
import app.outage.OutageStatusViewModel
import app.outage.ScheduleFragment
import app.outage.ScheduleViewModel
*/
import app.payment.PaymentFragment
import app.payment.PaymentPresenter
import app.billing.BillViewFragment
import app.thermostat.ui.ScheduleListState
import app.more.ServiceFragment
/*
import app.refresh.ServiceRefresher
import app.service.ServiceFragment
*/

// Click listener shared by several screens; kind selects the action.
class NavigationClickListener(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * Each kind casts target to one fixed type, so a mismatched kind and target throws
     * ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val typed = target as OutageStatusFragment
                // Both the map launch and its analytics event happen only when the view model is
                // enabled.
                if ((typed.viewModel as RefreshViewModel).isEnabled()) {
                    typed.startActivity(
                        Intent(typed.activity, OutageMapActivity::class.java)
                    )
                    AnalyticsLogger.logEvent(AnalyticsScreenName, AnalyticsScreenName.Element.map)
                }
            }
            1 -> {
                val fragment = target as StormPayBillFragment
                // The fragment switch needs a MainActivity host. Under any other host the click
                // does nothing.
                if (fragment.activity is MainActivity) {
                    (fragment.activity as MainActivity).showFragment(
                        2131361890,
                        true
                    )
                }
            }
            2 -> {
                NotBuilt.call(target, "ScheduleFragment") // no file holds it
                /*
                val fragment = target as ScheduleFragment
                (fragment.viewModel as ScheduleViewModel).refresh(false)
                */
            }
            3 -> {
                NotBuilt.call(target, "OutageStatusViewModel") // OutageHomeFragment's status view model: no file holds it
                /*
                val fragment = target as OutageHomeFragment
                // The dialog appears only when outage info exists and status() is 0. It has no
                // title or buttons and is cancelable, so cancelling is the only way to dismiss it.
                if ((fragment.viewModel
                            as OutageStatusViewModel).outageInfo != null && (fragment.viewModel
                            as OutageStatusViewModel).status() == 0
                ) {
                    val message = (fragment.viewModel
                            as OutageStatusViewModel).outageInfo!!.message
                    val args = Bundle()
                    args.putString("title", null as String?)
                    args.putString("message", message)
                    args.putBoolean("buttonless", true)
                    val newInstance = AlertDialogFragment
                        .newInstance(args)
                    newInstance.isCancelable = true
                    newInstance.show(fragment.parentFragmentManager, "Outage Status")
                    AppUtils.sendScreenView("OutageStatusDetails")
                }
                */
            }
            4 -> {
                NotBuilt.call(target, "refresh") // ServiceRefresher: no file holds it
                /*
                (target as ServiceRefresher).refresh()
                */
            }
            5 -> {
                NotBuilt.call(target, "AccountLookupFragment") // no file holds it
                /*
                val typed = target as AccountLookupFragment
                val intentToSubmit = Intent(typed.activity, ModalActivity::class.java)
                intentToSubmit.putExtra("modalTitle", typed.getString(2132017340))
                intentToSubmit.putExtra(
                    "modalBody",
                    typed.getString(2132017339)
                )
                intentToSubmit.putExtra("modalImage", 2131231571)
                typed.startActivity(intentToSubmit)
                */
            }
            6 -> {
                val typed = target as MicrositeModalActivity
                val intent =
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(FeatureFlags.ebillCommercialURL)
                    )
                typed.startActivity(intent)
            }
            7 -> {
                val activity = target as NewPaymentActivity
                // state may be null. The sheet then gets null account detail and amount, and
                // isBankAccount falls back to false.
                val state = activity.viewModel as PaymentPresenter?
                val accountDetail = state?.accountDetail
                val isBankAccount = state?.isBankAccount()
                val data = state?.userInputAmount()
                val paymentFrag = PaymentFragment()
                val args = Bundle()
                args.putSerializable("customerAccountDetail", accountDetail)
                args.putBoolean("isBankAccount", isBankAccount ?: false)
                args.putString("userInputPaymentAmount", data)
                paymentFrag.arguments = args
                // Stop-gap for the merged LambdaDispatcher(5) (dispatch), not in the build yet: the amount
                // goes to the form's view model (its onInputChanged).
                paymentFrag.callback = { amount -> (activity.viewModel as PaymentPresenter?)?.onInputChanged(amount) }
                /*
                paymentFrag.callback =
                    LambdaDispatcher(
                        5,
                        activity
                    )
                */
                paymentFrag.show(activity.supportFragmentManager, "edit_amount_sheet")
            }
            8 -> {
                NotBuilt.call(target, "selectWallet") // the built WalletState holds no selectWallet(int)
                /*
                (target as PaymentActivity).state!!.selectWallet(1)
                */
            }
            9 -> {
                NotBuilt.call(target, "openOpcoWebsite") // the built BillViewFragment holds no such member
                /*
                (target as BillViewFragment).openOpcoWebsite()
                */
            }
            10 -> {
                val activity = target as RegistrationConfirmationActivity
                activity.finish()
            }
            11 -> {
                val dialog: Dialog? = (target as InfoDialogFragment).dialog
                // dialog is null when the fragment has no dialog, and the click then does nothing.
                if (dialog != null) dialog.cancel()
            }
            12 -> {
                val peakRewards = target as PeakRewardsActivity
                val deviceId = (peakRewards.viewModel as ScheduleListState)
                    .getSelectedSchedule().id
                // The selected schedule's id goes under the DEVICE_ID key. Result handling in the
                // activity must match request code 779.
                val overrideIntent = Intent(peakRewards, OverrideActivity::class.java)
                overrideIntent.putExtra("com.draratix.mobile.activity.DEVICE_ID", deviceId)
                peakRewards.startActivityForResult(overrideIntent, 779)
            }
            13 -> {
                (target as AlertPreferencesActivity).onAppointmentsHeaderClicked(view)
            }
            14 -> {
                val fragment = target as StopDateSelectionFragment
                // If the fragment has no activity, the title and message become empty strings
                // instead of failing.
                try {
                    InfoDialogFragment(
                        fragment.activity?.getString(2132018719) ?: "",
                        0,
                        message = fragment.activity?.getString(2132018720) ?: ""
                    ).show(fragment.parentFragmentManager, "Stop Date Info")
                } catch (e: IllegalStateException) {
                    // the dialog is not shown when the fragment manager refuses it
                }
            }
            else -> {
                // isStormMode is carried over from the host activity's intent, defaulting to
                // false. activity!! throws if the fragment has no activity.
                val fragment = target as ServiceFragment
                fragment.startActivity(
                    Intent(fragment.context, AppointmentActivity::class.java)
                        .putExtra(
                            "isStormMode",
                            fragment.activity!!.intent.getBooleanExtra("isStormMode", false)
                        )
                )
            }
        }
    }
}
