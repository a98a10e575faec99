package app.billing.autopay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.alerts.AlertPreferencesFragment
import app.billing.BillViewFragment
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.billing.history.AccountActivityViewModel
import app.common.ScreenTracker
*/
import app.settings.EnvironmentConfig
import app.settings.Opco
import app.settings.ServiceEnvironment
import app.feature.AnalyticsLogger
/*
import app.feature.BillingHistoryAnalytics
*/
import app.feature.ErrorKeys
import billing.history.BillingHistoryViewModel
import app.more.ServiceFragment
/*
import app.outage.BaseDialogHost
import app.outage.OutageViewModel
import app.ui.handlers.ThrowingSupplier
*/
import app.payment.PaymentFragment
import app.di.AppConfig
import app.payment.DialogClickListener
/*
import app.ui.handlers.DataBoundFragment
*/
import app.dashboard.ui.InfoDialogFragment
import app.dashboard.ui.OptionsSheetDialogFragment
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.billing.autopay.AutoPaySettingsActivity
import com.draratix.mobile.ui.billing.history.AccountActivityActivity
import com.draratix.mobile.ui.billing.history.AccountMoreActivityActivity
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import com.draratix.mobile.ui.billing.wallet.WalletActivity
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveIdVerificationFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.more.root.MoreActivity
import com.draratix.mobile.ui.usage.peakrewards.OverrideActivity
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Shared click listener; [caseId] selects which action runs.
 */
class ClickDispatcher(
    val caseId: Int,
    val target: Any?
) : View.OnClickListener {

    /**
     * caseId values 0 to 13 select a case, and every other value is treated as the
     * service-fragment case. target must match the type each case casts to.
     */
    override fun onClick(view: View?) {
        when (caseId) {
            0 -> {
                val autoPayActivity = target as AutoPayActivity
                val intent = Intent(
                    autoPayActivity,
                    AutoPaySettingsActivity::class.java
                )
                // The result comes back to AutoPayActivity under request code 756.
                intent.putExtra(
                    "auto_pay_info",
                    (autoPayActivity.viewModel as PaymentSetupViewModel).paymentDetails
                )
                autoPayActivity.startActivityForResult(intent, 756)
                return
            }
            1 -> {
                NotBuilt.call(target, "BaseDialogHost") // no file holds it, nor its OutageViewModel; ThrowingSupplier (dispatch) is not in the build yet
                return
                /*
                val baseDialogHost = target as BaseDialogHost
                // Branches on the exact button text, so any other text sends the click to the
                // outage-reported or report-outage dialog.
                if ((baseDialogHost.viewModel as OutageViewModel).buttonText == "Why Did This Happen?") {
                    if ((baseDialogHost.viewModel as OutageViewModel).rerouted) {
                        InfoDialogFragment(
                            baseDialogHost.X(),
                            2132018917,
                            2132018918
                        ).show(baseDialogHost.m(), "RerouteDialogFragment")
                    } else {
                        InfoDialogFragment(
                            baseDialogHost.X(),
                            2132018921,
                            2132018922
                        ).show(baseDialogHost.m(), "TempStopDialogFragment")
                    }
                } else if ((baseDialogHost.viewModel as OutageViewModel).outageReported) {
                    InfoDialogFragment(
                        baseDialogHost.X(),
                        2132018915,
                        2132018916
                    ).show(baseDialogHost.m(), "OutageDialogFragment")
                } else {
                    // Only this dialog gets a positive-click handler, ThrowingSupplier case 0 on
                    // the host.
                    InfoDialogFragment(
                        baseDialogHost.X(),
                        2132018914,
                        2132018916,
                        2132019336,
                        null,
                        onPositiveClick = ThrowingSupplier(0, baseDialogHost)
                    ).show(baseDialogHost.m(), "ReportOutageDialogFragment")
                }
                return
                */
            }
            2 -> {
                NotBuilt.call(target, "DataBoundFragment") // dispatch: waits for its callout binding
                return
                /*
                val dataBoundFragment = target as DataBoundFragment
                val stormIntent = Intent(
                    dataBoundFragment.k(),
                    MoreActivity::class.java
                )
                // MoreActivity opens in storm mode because of this flag.
                stormIntent.putExtra("isStormMode", true)
                dataBoundFragment.startActivity(stormIntent)
                return
                */
            }
            3 -> {
                val accountActivityActivity = target as AccountActivityActivity
                val intent = Intent(accountActivityActivity, AccountMoreActivityActivity::class.java)
                intent.putExtra(
                    "com.draratix.mobile.activity.ACCOUNT_NUMBER",
                    (accountActivityActivity.viewModel as BillingHistoryViewModel).selectedAccount.get()?.accountNumber
                )
                // This always opens past history, since IS_FUTURES is fixed to false.
                intent.putExtra("com.draratix.mobile.activity.IS_FUTURES", false)
                intent.putExtra(
                    "com.draratix.mobile.activity.BILLING_HISTORY",
                    (accountActivityActivity.viewModel as BillingHistoryViewModel).billingHistory
                )
                accountActivityActivity.startActivityForResult(intent, 193)
                // view must be non-null here. A view tagged "HEADER" logs the header event, and any
                // other view logs the row event.
                AnalyticsLogger.logEvent(
                    ErrorKeys.CATEGORY, if (view!!.tag === "HEADER")
                        ErrorKeys.AnalyticsEvent.history_view_more_past_header
                    else ErrorKeys.AnalyticsEvent.history_view_more_past_row
                )
                return
            }
            4 -> {
                NotBuilt.call(target, "validateAndContinue", true) // the built NewPaymentActivity holds no such member
                return
                /*
                (target as NewPaymentActivity).validateAndContinue(true)
                return
                */
            }
            5 -> {
                val paymentFragment = target as PaymentFragment
                // The callback is optional and dismiss() runs either way. Example: an amount of 12.5 is
                // sent as "$12.50".
                val callback = paymentFragment.callback
                if (callback != null) {
                    callback.invoke(
                        NumberFormat.getCurrencyInstance(
                            Locale.US
                        ).format(
                            paymentFragment.getAmountViewModel().amount
                        )
                    )
                }
                paymentFragment.dismiss()
                return
            }
            6 -> {
                NotBuilt.call(target, "onViewBillClicked") // the built BillViewFragment holds no such member
                return
                /*
                (target as BillViewFragment).onViewBillClicked()
                return
                */
            }
            7 -> {
                (target as WalletActivity).addCard()
                return
            }
            8 -> {
                val overrideActivity = target as OverrideActivity
                val builder = AlertDialog.Builder(overrideActivity)
                builder.setTitle(overrideActivity.getString(2132019223))
                builder.setMessage(overrideActivity.getString(2132019222))
                builder.setNegativeButton(overrideActivity.getString(2132018267), null)
                // Not cancelable, so the dialog closes only through a button. The negative button
                // just dismisses it.
                builder.setCancelable(false)
                builder.setPositiveButton(
                    overrideActivity.getString(2132018273),
                    DialogClickListener(overrideActivity, 2)
                )
                builder.show()
                return
            }
            9 -> {
                // Switches the date picker between calendar and text input.
                NotBuilt.call(target, "r_2") // Material's date picker under a made-up name, a library copy out of the build
                return
                /*
                val materialDatePicker = target as com.google.android.material.datepicker.r_2<*>
                materialDatePicker.T0.setEnabled(materialDatePicker.o0().w())
                val mToggleButton = materialDatePicker.R0
                mToggleButton.toggle()
                // G0 alternates between 0 and 1, and any other value becomes 1.
                materialDatePicker.G0 = if (materialDatePicker.G0 == 1) 0 else 1
                materialDatePicker.s0(materialDatePicker.R0)
                materialDatePicker.r0()
                return
                */
            }
            10 -> {
                (target as AlertPreferencesActivity).onBillThresholdTooltipClicked(view)
                return
            }
            11 -> {
                NotBuilt.call(target, "logScreen") // the built analytics.ScreenTracker holds no such member
                return
                /*
                val alertPreferencesFragment = target as AlertPreferencesFragment
                ScreenTracker.logScreen("AlertsMainScreen")
                val intent3 = Intent(
                    alertPreferencesFragment.k(),
                    AlertPreferencesActivity::class.java
                )
                // Carries the host's storm flag forward, defaulting to false when absent. This
                // requires the fragment to be attached. The result returns under request code 999.
                intent3.putExtra(
                    "isStormMode",
                    alertPreferencesFragment.k()!!.intent.getBooleanExtra(
                        "isStormMode",
                        false
                    )
                )
                alertPreferencesFragment.startActivityForResult(intent3, 999, null)
                return
                */
            }
            12 -> {
                NotBuilt.call(target, "EmploymentStatus") // the built MoveIdVerificationFragment's statuses and the built sheet's items differ
                return
                /*
                val moveIdVerificationFragment = target as MoveIdVerificationFragment
                val values = MoveIdVerificationFragment.EmploymentStatus.values()
                ArrayList(
                    ArrayList<OptionsSheetDialogFragment.OptionSheetItem>(values.size).apply {
                        // One option per EmploymentStatus in declaration order, each with -1 as
                        // its second argument.
                        for (employmentStatus in values) {
                            add(
                                OptionsSheetDialogFragment.OptionSheetItem(
                                    employmentStatus.code,
                                    -1,
                                    employmentStatus.label
                                )
                            )
                        }
                    }
                ).also {
                    val bundle = Bundle()
                    bundle.putString("KEY_TITLE", "Select Employment Status")
                    bundle.putParcelableArrayList("KEY_LIST", it)
                    val optionsSheet = OptionsSheetDialogFragment()
                    optionsSheet.setArguments(bundle)
                    // The fragment receives the selection as the sheet's callback. The title text
                    // also serves as the sheet's tag.
                    optionsSheet.callback = moveIdVerificationFragment
                    optionsSheet.show(
                        moveIdVerificationFragment.p(),
                        "Select Employment Status"
                    )
                }
                return
                */
            }
            13 -> {
                NotBuilt.call(target, "getViewModel") // the built MoveReviewFragment holds no such member; L0.c_2 is a library copy
                return
                /*
                val moveReviewFragment = target as MoveReviewFragment
                val bundle2 = Bundle()
                // Marks the edit path, and the zip, street and apartment of newAddress are passed
                // along to prefill it.
                bundle2.putBoolean("ReviewEdit", true)
                bundle2.putString(
                    "ReviewZip",
                    moveReviewFragment.getViewModel().newAddress.zipCode
                )
                bundle2.putString(
                    "ReviewAddress", moveReviewFragment.getViewModel().newAddress.streetAddress
                )
                bundle2.putString(
                    "ReviewApt", moveReviewFragment.getViewModel().newAddress.apartment
                )
                L0.c_2.l(moveReviewFragment).n(
                    2131361915,
                    bundle2
                )
                return
                */
            }
            else -> {
                val serviceFragment = target as ServiceFragment
                val opco = AppConfig.flavor
                // Only this opco moves service inside the app, and it carries the host's storm
                // flag forward.
                if (opco === Opco.BGE) {
                    val moveServiceIntent = Intent(
                        serviceFragment.context,
                        MoveServiceActivity::class.java
                    )
                    moveServiceIntent.putExtra(
                        "isStormMode",
                        serviceFragment.activity!!.intent.getBooleanExtra("isStormMode", false)
                    )
                    serviceFragment.startActivity(moveServiceIntent)
                    return
                }
                val environments = EnvironmentConfig.environments
                val flavor2: ServiceEnvironment = ServiceEnvironment.DEV
                // Other companies move service on their website.
                val urlBuilder = StringBuilder()
                // The host is built from opco.domain, while the path and query are fixed.
                urlBuilder.append("https://").append("secure.").append(
                    opco.domain
                ).append(".example")
                urlBuilder.append("/CustomerServices/service/landing")
                urlBuilder.append(
                    "?flowtype=moveservice&utm_source=movelink&utm_medium=mobileapp&utm_campaign=ssmredirect"
                )
                // Opens the page with a generic VIEW intent, so whichever app handles the link
                // shows it.
                serviceFragment.startActivity(
                    Intent(
                        "android.intent.action.VIEW", Uri.parse(
                            urlBuilder.toString()
                        )
                    )
                )
            }
        }
    }
}
