package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.feature.AppUtils
import app.billing.autopay.NotBuilt
import app.billing.autopay.ResponseHandler3
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.callback.ResponseHandler
*/
import app.dashboard.ui.InfoDialogFragment
import app.dashboard.ui.TimePickerFragment
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
/*
import app.feature.Path
import app.feature.StopServicePath
*/
import app.home.HomeFragment
/*
import app.home.HomeViewModel
import app.payment.WalletState
import app.render.Navigator
*/
import app.thermostat.ui.ScheduleEditState
import com.draratix.mobile.R
/*
import com.draratix.mobile.ui.billing.payment.PaymentActivity
import com.draratix.mobile.ui.billing.payment.PaymentReviewActivity
*/
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceCompleteFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceViewModel
/*
import com.draratix.mobile.ui.more.moving.move_service.TermsDialogFragment
*/
import com.draratix.mobile.ui.more.moving.stop_service.DateSelectionFragment
import com.draratix.mobile.ui.more.moving.stop_service.ReviewFragment
import com.draratix.mobile.ui.outage.map.OutageMapActivity
import com.draratix.mobile.ui.usage.peakrewards.EditScheduleActivity
import com.draratix.mobile.ui.usage.peakrewards.PeakRewardsActivity
import java.time.LocalDate
import model.AddressInfo
import stopservice.ConfirmationViewModel
import stopservice.DateSelectionViewModel
import stopservice.StopServiceState
import app.pdf.ui.OutageHomeFragment
import app.pdf.ui.StormPayBillFragment

/**
 * kind picks both the branch and the type target is cast to, so the pair must be built together; a
 * mismatched target throws ClassCastException on click. Any kind outside 0–10 treats target as a
 * ReviewFragment.
 */
class ViewClickListener(val kind: Int, val target: Any): View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                NotBuilt.call(target, "PaymentEvent") // no file holds it as a screen with a view model
                /*
            0 -> (target as PaymentEvent).let {
                (it.viewModel as RefreshViewModel).refresh()
                (it.viewModel as RefreshViewModel).setErrorShown(false)
            }
                */
            }
            1 -> {
                NotBuilt.call(target, "AutoPayLoadTask") // no file holds it
                /*
            1 -> (target as AutoPayLoadTask).let {
                (it.viewModel as AutoPayCallback).refresh()
                (it.viewModel as AutoPayCallback).setErrorShown(false)
            }
                */
            }
            2 -> (target as OutageHomeFragment).openReportOutage()
            3 -> {
                NotBuilt.call(target, "Path") // its analytics: no file holds it
                /*
            3 -> (target as StormPayBillFragment).let {
                AnalyticsLogger.logEvent(Path, Path.Action.streetlight_map)
                val intent = Intent(it.activity, OutageMapActivity::class.java)
                intent.putExtra("isStormMode", true)
                intent.putExtra("OUTAGE_MAP_STREETLIGHT", true)
                it.startActivity(intent)
            }
                */
            }
            // With accessibility on, an invalid wallet goes back into edit mode on this same
            // activity and no review screen opens. Otherwise both paths build the same review
            // intent.
            4 -> {
                NotBuilt.call(target, "prepareEdit") // the built WalletState holds no isValid, prepareEdit or editArgs; app.render.Navigator is a library copy
                /*
            4 -> (target as PaymentActivity).let {
                // Check for accessibility while in payment activity
                if (it.accessibilityManager.isEnabled) {
                    if (!(it.viewModel as WalletState).isValid()) {
                        (it.viewModel as WalletState).prepareEdit()
                        Navigator.navigate(
                            it,
                            it.javaClass,
                            (it.viewModel as WalletState).editArgs
                        )
                    } else {
                        val intent = Intent(it, PaymentReviewActivity::class.java)
                        intent.putExtra(
                            "isStormMode",
                            it.intent.getBooleanExtra("isStormMode", false)
                        )
                        // Existing payment details are sent only when editing; a new payment's
                        // review intent has no such extra.
                        if (it.editingPayment) {
                            intent.putExtra(
                                "argExistingPaymentDetails",
                                (it.viewModel as WalletState).existingPaymentDetails
                            )
                        }
                        intent.putExtra(
                            "customerDetails",
                            (it.viewModel as WalletState).customerDetails
                        )
                        intent.putExtra(
                            "activeSeverance",
                            (it.viewModel as WalletState).customerDetails.activeSeverance
                        )
                        intent.putExtra(
                            "argPayment",
                            (it.viewModel as WalletState).payment
                        )
                        // The review result returns to PaymentActivity under request code 813, so
                        // its result handling must check this value.
                        it.startActivityForResult(intent, 813)
                    }
                } else {
                    val intent = Intent(it, PaymentReviewActivity::class.java)
                    intent.putExtra(
                        "isStormMode",
                        it.intent.getBooleanExtra("isStormMode", false)
                    )
                    if (it.editingPayment) {
                        intent.putExtra(
                            "argExistingPaymentDetails",
                            (it.viewModel as WalletState).existingPaymentDetails
                        )
                    }
                    intent.putExtra(
                        "customerDetails",
                        (it.viewModel as WalletState).customerDetails
                    )
                    intent.putExtra(
                        "activeSeverance",
                        (it.viewModel as WalletState).customerDetails.activeSeverance
                    )
                    intent.putExtra(
                        "argPayment",
                        (it.viewModel as WalletState).payment
                    )
                    it.startActivityForResult(intent, 813)
                }

                // Runs after either branch, including the invalid-wallet path, and only for new
                // payments. Method type 1 reports "EcheckOffer"; every other type reports
                // "CardOffer".
                if (!it.editingPayment) {
                    AnalyticsLogger.logSimpleEvent(AnalyticsEvent.makePaymentNext)
                    if ((it.viewModel as WalletState).payment.paymentMethod.type == 1) {
                        AppUtils.sendScreenView("EcheckOffer")
                    } else {
                        AppUtils.sendScreenView("CardOffer")
                    }
                }
            }
                */
            }
            5 -> (target as EditScheduleActivity).let {
                val vm = it.viewModel as ScheduleEditState
                // startPeriod and overridePeriod may be null, and then their limit key is left out
                // of the arguments. endPeriod is always passed as NOW.
                val lowLimit = vm.startPeriod?.startTime
                val now = vm.endPeriod.startTime
                val highLimit = vm.overridePeriod?.startTime
                TimePickerFragment().also { picker ->
                    picker.arguments = Bundle().apply {
                        if (lowLimit != null) {
                            putSerializable(
                                "com.draratix.mobile.fragment.LOW_LIMIT",
                                lowLimit
                            )
                        }
                        if (highLimit != null) {
                            putSerializable(
                                "com.draratix.mobile.fragment.HIGH_LIMIT",
                                highLimit
                            )
                        }
                        putSerializable(
                            "com.draratix.mobile.fragment.NOW",
                            now
                        )
                    }
                    picker.callback = ResponseHandler3(9, vm)
                    picker.show(it.supportFragmentManager, "timePicker")
                }
            }
            6 -> (target as PeakRewardsActivity).openEditSchedule(3)
            7 -> {
                NotBuilt.call(target, "HomeViewModel") // no file holds it
                /*
            7 -> (target as HomeFragment).let {
                val vm = it.viewModel as HomeViewModel
                vm.refresh()
                vm.refreshEnabled.set(true)
            }
                */
            }
            8 -> {
                NotBuilt.call(target, "sharedViewModel") // the built MoveServiceCompleteFragment holds no such member
                /*
                (target as MoveServiceCompleteFragment).let {
                    // isSeamlessEnabled is checked before seamlessData.enabled, so the first
                    // message wins even when both are set.
                    val seamlessEnrolledMessageRes =
                        if (it.sharedViewModel.isSeamlessEnabled) 2132018589
                        else if (it.sharedViewModel.seamlessData.enabled) 2132018587
                        else 2132018588

                    // The chosen message is formatted first and then inserted into the outer
                    // string.
                    val enrolledMsg = it.resourceProvider.getString(
                        2132018586,
                        it.resourceProvider.getString(seamlessEnrolledMessageRes)
                    )
                    val termsMsg = it.resourceProvider.getString(2132018603)

                    val dialog = InfoDialogFragment(enrolledMsg, 0, termsMsg)
                    dialog.show(it.parentFragmentManager, "moveSupplierInfo")
                }
                */
            }
            9 -> {
                NotBuilt.call(target, "TermsDialogFragment") // no file holds it
                /*
            9 -> (target as TermsDialogFragment).let { f ->
                val vm = f.viewModelLazy.value as MoveServiceViewModel
                // The selection is copied into the shared MoveServiceViewModel before onConfirmed
                // runs, so the listener reads the new value. Dismiss comes last.
                vm.selection = f.mViewModel.selection
                f.listener.onConfirmed()
                f.dismiss()
            }
                */
            }
            10 -> {
                NotBuilt.call(target, "StopServicePath") // no file holds it; ResponseHandler (dispatch) is not in the build yet; the picker j9.b_2 is a library copy
                /*
            10 -> (target as DateSelectionFragment).let { f:DateSelectionFragment ->
                AnalyticsLogger.logEvent(StopServicePath, StopServicePath.Action.calendar)
                try {
                    // Falls back to today when the view model or its stop date is null. LocalDate
                    // months run 1–12 and are passed zero-based, so 15 March goes in as (year, 2,
                    // 15).
                    val date = (f.viewModel as DateSelectionViewModel?)?.getSelectedStopDate4() ?: LocalDate.now()
                    j9.b_2.q0(
                        ResponseHandler(14, f),
                        date.year,
                        date.monthValue - 1,
                        date.dayOfMonth
                    ).also { picker ->
                        picker.u0((f.viewModelLazy.value as StopServiceState).workdays)
                        picker.show(f.parentFragmentManager, "date_dialog")
                    }
                } catch (_: IllegalStateException) {
                }
            }
                */
            }
            else -> {
                NotBuilt.call(target, "sharedViewModel") // the built ReviewFragment holds no such member
                /*
            else -> (target as ReviewFragment).let {
                val s = (it.viewModel as ConfirmationViewModel).getSummary()
                // The comparison ignores case. On a match the address is reset to an empty
                // AddressInfo before its fields are copied into the bundle.
                if (s.equals(
                        it.resourceProvider.getString(2132018733),
                        true
                    )
                ) {
                    it.sharedViewModel.address = AddressInfo()
                }
                val bundle = Bundle()
                bundle.putBoolean("ReviewMail", true)
                bundle.putString("ReviewZip", it.sharedViewModel.address.zip)
                bundle.putString("ReviewStreet", it.sharedViewModel.address.street)
                bundle.putString(
                    "ReviewState",
                    it.sharedViewModel.address.state?.name
                )
                bundle.putString("ReviewCity", it.sharedViewModel.address.city)
                it.findNavController().navigate(R.id.action_verifyFragment_to_successfulSignMor, bundle)
            }
                */
            }
        }
    }
}
