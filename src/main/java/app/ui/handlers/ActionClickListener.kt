package app.ui.handlers

import app.feature.AppUtils
import app.feature.AnalyticsAction
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.feature.FeatureFlags
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import app.billing.autopay.NotBuilt
import com.draratix.mobile.ui.billing.payment.PaymentActivity
import com.draratix.mobile.ui.common.ModalActivity
import com.draratix.mobile.ui.common.maintenance.MaintenanceActivity
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity
import com.draratix.mobile.ui.more.choiceid.ChoiceIDActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewSubmitFragment
import com.draratix.mobile.ui.more.moving.move_service.NewAddressFragment
import com.draratix.mobile.ui.more.release_of_info.ReleaseOfInformationActivity
import com.draratix.mobile.ui.unauthenticated.registration.ConfirmAccountFragment
import app.billing.navigation.Screen2 as Screen
/*
import app.screens.Screen
*/
import app.billing.BillViewFragment
import app.pdf.ui.OutageHomeFragment
/*
import app.payment.PaymentResponseHandler
import app.payment.UsernameDao
import app.navigation.NavigationHelper
import app.service.ServiceFragment
import app.ui.budgetbill.BudgetBillHandler
*/
import app.more.ServiceFragment
import app.pdf.ui.StormPayBillFragment

// Click listener shared by several screens; kind selects the action.
class ActionClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * Each kind casts target to one fixed type, so a mismatched kind and target throws
     * ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val typed = target as OutageStatusFragment
                val intentToSubmit = Intent(typed.activity, AlertPreferencesActivity::class.java)
                intentToSubmit.putExtra("enrollOutageNotifications", true)
                typed.startActivity(intentToSubmit)
            }
            1 -> {
                NotBuilt.call(target, "load") // the built StormPayBillFragment holds no such member
                /*
                (target as StormPayBillFragment).load()
                */
            }
            2 -> {
                (target as OutageHomeFragment).navigateToMainActivity()
            }
            3 -> {
                // Stop-gap until PaymentResponseHandler (payments) builds; BudgetBillHandler: no file holds it.
                // NewPaymentActivity.submitPayment submits the payment entered and opens the confirmation.
                (target as NewPaymentActivity).submitPayment()
                /*
                val activity = target as NewPaymentActivity
                // With payment type 14 and a card needing a warning, the first click only shows
                // the surcharge sheet. A click while the sheet is showing goes on to submit.
                if (FeatureFlags.isEnabled && activity.state?.lastChanged?.paymentType == 14) {
                    val card = activity.state?.accountDetail
                    if (card?.needsWarning == true) {
                        if (!activity.isSheetShowing) {
                            activity.showSurchargeWarning()
                            return
                        }
                    }
                }
                activity.updatePaymentState(1)
                activity.lazyPresenter.value.show()
                // From here on, state is asserted non-null. flag is true when there is no payment
                // or the method type is 1, and it picks the Echeck or Card analytics names.
                val payment = activity.state!!.payment
                val flag = payment == null || payment.paymentMethod.type == 1
                AppUtils.sendScreenView(if (flag) "EcheckOffer" else "CardOffer")
                AppUtils.sendDimensionEvent(
                    if (flag) "EcheckSubmit" else "CardSubmit",
                    13,
                    activity.state?.let { it.payment!!.paymentMethod.isSaved }.toString()
                )
                AnalyticsLogger.logSimpleEvent(AnalyticsEvent.reviewPaymentSubmit)
                AnalyticsLogger.logEvent(AnalyticsAction, AnalyticsAction.Action.submit)
                // Exactly one confirmation channel is logged: both when email and phone are
                // non-empty, otherwise whichever one is, otherwise none.
                if (!TextUtils.isEmpty(activity.state!!.email) && !TextUtils.isEmpty(activity.state!!.phoneNumber)) {
                    AnalyticsLogger.logEvent(
                        AnalyticsAction,
                        AnalyticsAction.ConfirmationChannel.both
                    )
                } else if (!TextUtils.isEmpty(activity.state!!.email)) {
                    AnalyticsLogger.logEvent(AnalyticsAction, AnalyticsAction.ConfirmationChannel.email)
                } else if (!TextUtils.isEmpty(activity.state!!.phoneNumber)) {
                    AnalyticsLogger.logEvent(AnalyticsAction, AnalyticsAction.ConfirmationChannel.text)
                } else {
                    AnalyticsLogger.logEvent(AnalyticsAction, AnalyticsAction.ConfirmationChannel.none)
                }
                activity.state?.let {
                    val handler = PaymentResponseHandler(flag, activity)
                    // Account holders submit against their account number. Everyone else takes the
                    // guest path with email and the phone number passed through stripSeparators.
                    if (it.hasAccount()) {
                        it.paymentService.submitAccountPayment(
                            it.accountDetail.account.accountNumber,
                            it.paymentDetails,
                            it.payment,
                            UsernameDao(it, handler)
                        )
                    } else {
                        it.paymentService.submitGuestPayment(
                            it.payment,
                            it.email,
                            PhoneNumberUtils.stripSeparators(it.phoneNumber),
                            BudgetBillHandler(it, handler, 1)
                        )
                    }
                }
                */
            }
            4 -> {
                (target as PaymentActivity).showSaveWalletSheet(false)
            }
            5 -> {
                (target as BillViewFragment).refreshData()
            }
            6 -> {
                val typed = target as ConfirmAccountFragment
                val intentToSubmit = Intent(typed.activity, ModalActivity::class.java)
                intentToSubmit.putExtra("modalTitle", typed.getString(2132017340))
                intentToSubmit.putExtra(
                    "modalBody",
                    typed.getString(2132017339)
                )
                intentToSubmit.putExtra("modalImage", 2131231571)
                typed.startActivity(intentToSubmit)
            }
            7 -> {
                val typed = target as MaintenanceActivity
                // The URI is the deep link scheme, a slash, and the simple class name of
                // Screen.ServiceScreen.
                val intent =
                    Intent("android.intent.action.VIEW",
                        Uri.parse(
                            DraratixMobileApplication.deepLinkBaseUrl + "/" +
                                    Screen.ServiceScreen::class.java.simpleName)
                        )
                typed.startActivity(intent)
                // Finishing after the start keeps the maintenance screen from remaining behind the
                // service screen.
                typed.finish()
            }
            8 -> {
                (target as AlertPreferencesActivity).onOutageHeaderClicked(view)
            }
            9 -> {
                NotBuilt.call(target, "getViewModel") // the built MoveReviewSubmitFragment holds no such member
                /*
                val f = target as MoveReviewSubmitFragment
                val args = Bundle()
                args.putBoolean("ReviewMail", true)
                args.putString("ReviewZip", f.getViewModel().state.zip)
                args.putString("ReviewStreet", f.getViewModel().state.street)
                // A null stateCode stores ReviewState as null rather than omitting the key.
                args.putString("ReviewState", f.getViewModel().state.stateCode?.name)
                args.putString("ReviewCity", f.getViewModel().state.city)
                NavigationHelper.findController(f)
                    .navigate(R.id.action_moveReviewSubmitFragment_to_moveCompleteFragment, args)
                */
            }
            10 -> {
                val typed = target as NewAddressFragment
                androidx.navigation.fragment.NavHostFragment.findNavController(typed)
                    .navigate(R.id.action_newAddressFragment_to_reviewFragmentContainer, null)
            }
            11 -> {
                NotBuilt.call(target, "setFilter") // the built ReleaseOfInformationActivity keeps no such state
                /*
                val typed = target as ReleaseOfInformationActivity
                val state = typed.state!!
                // setFilter is only called when the type is not already ALLINFO.
                if ("ALLINFO" != state.type) {
                    typed.state!!.setFilter("ALLINFO")
                }
                */
            }
            else -> {
                // isStormMode is carried over from the host activity's intent, defaulting to
                // false. activity!! throws if the fragment has no activity.
                val typed = target as ServiceFragment
                typed.startActivity(
                    Intent(typed.context, ChoiceIDActivity::class.java)
                        .putExtra(
                            "isStormMode",
                            typed.activity!!.intent.getBooleanExtra("isStormMode", false)
                        )
                )
            }
        }
    }
}
