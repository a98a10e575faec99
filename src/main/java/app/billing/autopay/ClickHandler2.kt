package app.billing.autopay

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.di.AppConfig
import app.ui2.BaseActivity
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.MiscUtils
*/
import com.draratix.mobile.DraratixMobileApplication
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.billing.autopay.AutoPaySettingsActivity
/*
import com.draratix.mobile.ui.billing.history.AccountActivityActivity
import com.draratix.mobile.ui.billing.history.AccountActivityDetailsActivity
*/
import com.draratix.mobile.ui.billing.paperless.MicrositeModalActivity
import com.draratix.mobile.ui.billing.paperless.PaperlessBillingActivity
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
import com.draratix.mobile.ui.billing.wallet.WalletActivity
import com.draratix.mobile.ui.common.MainActivity
import com.draratix.mobile.ui.common.ModalActivity
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity
import com.draratix.mobile.ui.more.contact_us.ContactUsActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveIdVerificationFragment
/*
import com.draratix.mobile.ui.storm.billing.StormPayBillActivity
*/
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.zalbetia.digital.mobilesdk.ZalbetiaModalFormActivity
import app.settings.AccountType
import app.settings.Opco
import app.feature.AppUtils
/*
import datepicker.DatePickerDialog
import app.dashboard.ui.AlertDialogFragment
*/
import app.dashboard.ui.InfoDialogFragment
/*
import extensions.orFalse
import billing.history.DialogClickListener
import app.ui.handlers.AccountViewModel
import outagetracker.OutageTrackerFragment
*/
import app.billing.BillViewFragment
import app.billing.PresenterModel
import app.payment.PaymentPresenter as NewPaymentViewModel
import app.payment.PaymentFragment
import app.more.ServiceFragment
import app.billing.summary2.BillingSummaryFragment
import app.billing.summary2.BillingPresenter as BillingSummaryViewModel
/*
import stormcards.StormCard
import stormmode.StormMode.CardType
*/
import java.text.NumberFormat
import java.util.Locale

/**
 * The action number picks the behaviour, and target must be the type that branch casts it to, or
 * onClick throws ClassCastException. Any action outside 0 to 14 falls to the last branch, which
 * expects a BaseActivity.
 */
class ClickHandler2(
    val action: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Copying target into a local lets the cast in each branch smart-cast its later uses.
        val target = target
        when (action) {
            0 -> {
                (target as AutoPayActivity).openTerms()
            }
            1 -> {
                AutoPaySettingsActivity.onOptionClick(target as AutoPaySettingsActivity, v)
            }
            2 -> {
                NotBuilt.call(target, "OutageTrackerFragment") // no file holds it
                /*
                val customerId = DraratixMobileApplication.ApplicationAccessors.getServices().customerId
                val viewModel = (target as OutageTrackerFragment).viewModel
                // If trackerData() returns null, each outage field becomes an empty string and
                // OutageValid becomes false, so every key below still gets a value.
                val str =
                    (viewModel as AccountViewModel).trackerData()?.etr ?: ""
                val viewModel2 = (target.viewModel as AccountViewModel).trackerData()?.etrType ?: ""
                val viewModel3 = (target.viewModel as AccountViewModel).trackerData()?.cause ?: ""
                val viewModel4 = (target.viewModel as AccountViewModel).trackerData()?.outageId ?: ""
                val viewModel5 = (target.viewModel as AccountViewModel).trackerData()
                val pairs = arrayOf<Pair<String, Any?>>(
                    "PageName" to "OutageTracker",
                    "CustomerId" to customerId,
                    "OutageEtr" to str,
                    "OutageEtrType" to viewModel2,
                    "OutageCause" to viewModel3,
                    "OutageId" to viewModel4,
                    "TrackerStatus" to (viewModel5?.trackerStatus ?: ""),
                    "OutageValid" to orFalse(
                        (target.viewModel as AccountViewModel)
                            .trackerData()?.isValid
                    )
                )
                // The custom parameters are set before showForm so the form that opens carries
                // them.
                ZalbetiaDigital.setCustomParameters(hashMapOf<String, Any?>(*pairs))
                ZalbetiaDigital.showForm("989", MiscUtils(20))
                */
            }
            3 -> {
                val selectedAccountNumber =
                    ((target as BillingSummaryFragment).viewModel as BillingSummaryViewModel).accountDetails?.accountNumber
                val formattedAccountId =
                    DraratixMobileApplication.getServices().customerId
                val isCashOnly =
                    (target.viewModel as BillingSummaryViewModel).accountDetails?.isCashOnly == true
                val context = target.requireContext()
                // The wallet opens in storm mode with the customer number and the cash-only flag.
                // selectedAccountNumber is not passed on.
                val intent = Intent(context, WalletActivity::class.java).apply {
                    putExtra("isStormMode", true)
                    putExtra("customer_number", formattedAccountId)
                    putExtra("is_cash_only", isCashOnly)
                }
                target.startActivity(intent)
            }
            4 -> {
                NotBuilt.call(target, "AccountActivityDetailsActivity") // billing: the details screen builds, but no file holds its dialog's billing.history.DialogClickListener (app.payment's casts its host to PaymentActivity) nor the dialog's strings
                /*
                val brightActivity = target as AccountActivityDetailsActivity
                val builder =
                    AlertDialog.Builder(brightActivity)
                builder.setTitle(brightActivity.getString(R.string.move_premises_dialog_title))
                builder.setMessage(brightActivity.getString(R.string.move_premises_dialog_message))
                builder.setPositiveButton(
                    brightActivity.getString(R.string.move_premises_dialog_positive),
                    DialogClickListener(brightActivity, 0)
                )
                builder.setNegativeButton(brightActivity.getString(R.string.inpref_cancel), null)
                // The dialog can't be dismissed by tapping outside or pressing back. The user must
                // pick a button, and Cancel just closes it.
                builder.setCancelable(false)
                builder.show()
                */
            }
            // expanded is flipped and then announced with notifyPropertyChanged so bound views
            // redraw. A null view model makes the click do nothing.
            5 -> {
                ((target as NewPaymentActivity).viewModel as NewPaymentViewModel?)?.let { payment ->
                    payment.expanded = !payment.expanded
                    payment.notifyPropertyChanged(331)
                }
            }
            6 -> {
                val paymentFragment = target as PaymentFragment
                val fragmentListener = paymentFragment.callback
                if (fragmentListener != null) {
                    // US currency format, so an amount of 12.5 becomes "$12.50". With no listener
                    // nothing is formatted, but dismiss() still runs.
                    val format =
                        NumberFormat.getCurrencyInstance(Locale.US).format(paymentFragment.getAmountViewModel().amount)
                    fragmentListener.invoke(format)
                }
                paymentFragment.dismiss()
            }
            7 -> {
                val billViewFragment = target as BillViewFragment
                // Commercial PECO and ComEd accounts open the microsite instead of paperless billing
                if (AccountType.safeValueOf(AppUtils.customerType) == AccountType.Commercial && billViewFragment.viewModel is PresenterModel) {
                    val opco = AppConfig.flavor
                    if (opco == Opco.PECO || opco == Opco.COMED) {
                        val context = billViewFragment.requireContext()
                        billViewFragment.startActivity(Intent(context, MicrositeModalActivity::class.java))
                        // Returning here keeps the paperless screen from opening as well.
                        return
                    }
                }
                val context = billViewFragment.requireContext()
                // The paperless screen starts for a result under request code 633, so result
                // handling must check that same code.
                billViewFragment.startActivityForResult(
                    Intent(
                        context,
                        PaperlessBillingActivity::class.java
                    ), 633
                )
            }
            8 -> {
                NotBuilt.call(target, "StormCard") // no file holds it
                /*
                val stormCard = target as StormCard
                val resourceProvider = stormCard.resourceProvider
                // Clicks only act when the view sits in one of these two activities. The dialog
                // branch below also relies on this for its AppCompatActivity cast.
                if (v.context is MainActivity || v.context is StormPayBillActivity) {
                    // This goes by ordinal, so reordering the CardType constants changes which
                    // card opens account activity.
                    when (stormCard.cardType.ordinal) {
                        7 -> {
                            v.context.startActivity(
                                Intent(
                                    v.context,
                                    AccountActivityActivity::class.java
                                )
                            )
                        }
                        else -> {
                            val account = stormCard.account()
                            // The checks run in order: an enrollable account first, then a pending
                            // autopay, and otherwise the Bill card is selected.
                            if (account != null && account.canEnroll) {
                                v.context.startActivity(Intent(
                                    v.context,
                                    ModalActivity::class.java
                                ).apply {
                                    putExtra(
                                        "modalTitle",
                                        resourceProvider.getString(R.string.storm_enroll_modal_header)
                                    )
                                    putExtra("layoutId", R.layout.btg_storm_enrollment_modal)
                                })
                            } else if (stormCard.autoPayPending) {
                                AlertDialogFragment.newInstance(
                                    resourceProvider.getString(
                                        R.string.alert_dialog_update_error_title
                                    ),
                                    resourceProvider.getString(
                                        R.string.storm_enroll_under_review_error_message
                                    )
                                ).show(
                                    (v.context as AppCompatActivity).supportFragmentManager,
                                    "storm_autopay_dialog"
                                )
                            } else {
                                val stormModeSelectionListener =
                                    stormCard.selectionListener
                                // If no selection listener is set, the click does nothing.
                                stormModeSelectionListener?.onCardSelected(CardType.Bill, null)
                            }
                        }
                    }
                }
                */
            }
            9 -> {
                ZalbetiaModalFormActivity.M(target as ZalbetiaModalFormActivity, v)
            }
            10 -> {
                (target as Function0<*>).invoke()
            }
            11 -> {
                NotBuilt.call(target, "performFeedback") // DatePickerDialog: no file holds it
                /*
                val datePicker = target as DatePickerDialog
                // Feedback is performed before o0 is cancelled. If o0 is null, only the feedback
                // happens.
                datePicker.performFeedback()
                datePicker.o0?.cancel()
                */
            }
            12 -> {
                (target as AlertPreferencesActivity).onDaysBeforeButtonClick(v)
            }
            13 -> {
                val moveIdVerificationFragment = target as MoveIdVerificationFragment
                val resourceProvider = DraratixMobileApplication.getServiceFactory().resourceProvider
                InfoDialogFragment(
                    resourceProvider.getString(
                        R.string.driver_licence_info_title, *emptyArray<Any>()
                    ),
                    0, resourceProvider.getString(R.string.driver_licence_info_text)
                ).show(moveIdVerificationFragment.parentFragmentManager, "Driver license info")
            }
            14 -> {
                (target as ServiceFragment).startActivity(Intent(
                    target.requireContext(), ContactUsActivity::class.java
                ))
            }
            else -> {
                (target as BaseActivity<*>).onStickyCTAClick(v)
            }
        }
    }

}
