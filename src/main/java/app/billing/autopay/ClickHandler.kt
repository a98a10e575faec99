package app.billing.autopay

/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import accounthistory.AccountActivityViewModel
import analytics.Analytics
*/
import analytics.PaymentReviewEvents
import analytics.PersonalizeEvents
import app.feature.AnalyticsLogger as Analytics
import android.content.Intent
import android.view.View
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.billing.wallet.WalletActivity
import com.draratix.mobile.ui.common.ModalActivity
/*
import com.draratix.mobile.ui.billing.history.AccountActivityActivity
import com.draratix.mobile.ui.billing.payment.NewPaymentActivity
*/
import com.draratix.mobile.ui.billing.payment.PaymentReviewActivity
import com.draratix.mobile.ui.common.container.WebviewActivity
import com.draratix.mobile.ui.home.edit.HomeEditActivity
import com.draratix.mobile.ui.more.alerts.AlertPreferencesActivity
/*
import com.draratix.mobile.ui.more.moving.move_service.MoveIdVerificationFragment
*/
import com.draratix.mobile.ui.more.moving.move_service.NewAddressFragment
/*
import com.draratix.mobile.ui.usage.opower.OpowerWidgetActivity
import com.draratix.mobile.ui.usage.pesc.PESCActivity
*/
import com.zalbetia.dxa.core.form.FormRadioButtonElement
/*
import details.DetailsFragment
import app.dashboard.ui.InfoDialogFragment
import features.HazardReportFragment
import homecards.HomeCards
*/
import app.home.HomeCardTypes
import com.draratix.mobile.ui.home.edit.HomeEditViewModel
import androidx.navigation.fragment.NavHostFragment
/*
import homeedit.HomeEditViewModel
import java.time.LocalDate
import moveservice.MoveIdVerificationViewModel
import options.OptionsFragment
import payment.PaymentOptionsFragment
import payment.PaymentOptionsViewModel
import selection.SelectionDialogFragment
import widgets.OpowerWidgetType
*/

/**
 * One listener serves many views. actionId picks the branch, and target must be the type that
 * branch casts to, or the cast throws ClassCastException.
 */
class ClickHandler(val actionId: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        val b = target
        when (actionId) {
            0 -> {
                val Tag = AutoPayActivity.NO_ACTION
                val res = b as AutoPayActivity
                Intent(res, ModalActivity::class.java).apply {
                    putExtra("modalTitle", res.getString(2132018560))
                    putExtra("modalBody", res.getString(2132018559))
                    putExtra("modalImage", 2131231612)
                }.also { res.startActivity(
                    it
                ) }
            }
            1 -> {
                NotBuilt.call(b, "HazardReportFragment") // no file holds it
                /*
                val res = b as HazardReportFragment
                InfoDialogFragment(
                    res.X(),
                    2132018919,
                    2132018920,
                    null,
                    2131231418,
                ).n0(res.m(), "SafetyHazardDialogFragment")
                */
            }
            2 -> {
                NotBuilt.call(b, "handleClick") // OptionsFragment: no file holds it
                /*
                val res = b as OptionsFragment
                res.handleClick()
                */
            }
            3 -> {
                NotBuilt.call(b, "handleClick") // DetailsFragment: no file holds it
                /*
                val res = b as DetailsFragment
                res.handleClick()
                */
            }
            4 -> {
                NotBuilt.call(b, "shouldShowModal") // AccountActivityActivity (billing)
                /*
                val res = AccountActivityActivity.NO_ACTION
                val activity = b as AccountActivityActivity
                // The modal opens only when the view model asks for it; otherwise the click does
                // nothing.
                if ((activity.viewModel as AccountActivityViewModel).shouldShowModal()) {
                    Intent(activity, ModalActivity::class.java).apply {
                        putExtra("layoutId", 2131558640)
                    }.also { activity.startActivity(it) }
                }
                */
            }
            5 -> {
                NotBuilt.call(b, "continuePayment", false) // the built NewPaymentActivity holds no such member
                /*
                val Tag2 = NewPaymentActivity.NO_ACTION
                (b as NewPaymentActivity).continuePayment(false)
                */
            }
            6 -> {
                NotBuilt.call(b, "SelectionDialogFragment") // no file holds it
                /*
                val res = b as SelectionDialogFragment
                // The selected item goes to onSelected before h0() is called. A null onSelected
                // skips the callback, but h0() still runs.
                res.onSelected?.invoke(res.adapter().selectedItem())
                res.h0()
                */
            }
            7 -> {
                val Tag2 = PaymentReviewActivity.NO_ACTION
                val res = b as PaymentReviewActivity
                Intent(res, WebviewActivity::class.java).apply {
                    putExtra("activity_title", res.getString(2132019186))
                    putExtra("webview_url", res.getString(2132019187))
                }.also { res.startActivity(
                    it
                ) }
                // The terms event is logged after the web page has been launched.
                Analytics.logEvent(PaymentReviewEvents, PaymentReviewEvents.Action.view_terms)
            }
            8 -> {
                NotBuilt.call(b, "PaymentOptionsFragment") // no file holds it
                /*
                val res = b as PaymentOptionsFragment
                val Password = (res.viewModel as PaymentOptionsViewModel).account().billingInfo
                val Username = (res.viewModel as PaymentOptionsViewModel).session.customerNumber()
                val IsCashOnly = (res.viewModel as PaymentOptionsViewModel).account().isCashOnly
                // Only the customer number and the cash-only flag go into the intent, which is
                // then handed to res.f0 on the fragment.
                Intent(res.k(), WalletActivity::class.java).apply {
                    putExtra("customer_number", Username)
                    putExtra("is_cash_only", IsCashOnly)
                }.let { intent ->
                    res.f0(intent)
                }
                */
            }
            9 -> {
                val Tag2 = WalletActivity.NO_ACTION
                (b as WalletActivity).handleClick()
            }
            10 -> {
                FormRadioButtonElement.onClick(b as FormRadioButtonElement, v)
            }
            11 -> {
                NotBuilt.call(b, "OpowerWidgetActivity") // PESCActivity (outage)
                /*
                val Tag2 = PESCActivity.NO_ACTION
                val res = b as PESCActivity
                Intent(res, OpowerWidgetActivity::class.java).apply {
                    putExtra("com.draratix.mobile.OpowerWidgetName", OpowerWidgetType.PESC)
                }.also { res.startActivity(
                    it
                ) }
                */
            }
            12 -> {
                // The card list is replaced with a new mutable list of the defaults before
                // publishing. Publishing first would push the old cards.
                val vm = (b as HomeEditActivity).viewModel
                (vm as HomeEditViewModel).cardTypes = ArrayList(
                    HomeCardTypes.allCards().filter { it.enabled },
                )
                vm.loadCards()
                Analytics.logEvent(PersonalizeEvents, PersonalizeEvents.Action.personalize_restore)
            }
            13 -> {
                val res = b as AlertPreferencesActivity
                res.openSettingsClick(v)
            }
            14 -> {
                NotBuilt.call(b, "MoveIdVerificationViewModel") // no file holds it
                /*
                // An IllegalStateException from building or showing the date dialog is swallowed,
                // so the click then does nothing.
                try {
                    val res = b as MoveIdVerificationFragment
                    // With no date chosen yet, the picker opens on today.
                    val date = (res.viewModel as MoveIdVerificationViewModel).selectedDate ?: LocalDate.now()
                    // monthValue runs 1..12 and is passed minus one, so March is passed as 2.
                    j9.b_2.q0(ActionCallback(3, res), date.year, date.monthValue - 1, date.dayOfMonth)
                        .n0(res.p(), "date_dialog")
                } catch (th: IllegalStateException) {
                }
                */
            }
            else -> {
                // Every actionId outside 0..14 lands here and navigates from NewAddressFragment.
                NavHostFragment.findNavController(b as NewAddressFragment).navigate(R.id.action_newAddress_to_moveFeet, null)
            }
        }
    }
}
