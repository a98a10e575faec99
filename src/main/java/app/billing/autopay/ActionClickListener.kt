package app.billing.autopay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.billing.BillViewFragment
import app.billing.wallet.WalletSheetDialogFragment
/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import app.callback.FlowCallbackRouter
*/
import app.di.AppConfig
import app.dashboard.ui.InfoDialogFragment
import app.feature.AnalyticsAction
import app.feature.AnalyticsLogger
import app.model.WalletItem
import app.more.ServiceFragment
/*
import app.moving.ServiceFragment
import app.network.ApiResult
import app.payment.WalletState
*/
import app.pdf.ui.OutageHomeFragment
import app.pdf.ui.StormPayBillFragment
import app.registration.AddressViewModel
import app.settings.Opco
import com.draratix.mobile.R
import com.draratix.mobile.ui.billing.autopay.AutoPayActivity
import com.draratix.mobile.ui.billing.autopay.AutoPayChangeBankActivity
/*
import com.draratix.mobile.ui.billing.payment.PaymentActivity
*/
import com.draratix.mobile.ui.common.ModalActivity
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel
import com.draratix.mobile.ui.more.moving.move_service.MoveReviewFragment
import com.draratix.mobile.ui.more.moving.move_service.StartServiceFragment
import com.draratix.mobile.ui.storm.billing.StormPayBillActivity
import com.draratix.mobile.ui.unauthenticated.registration.SecurityQuestionFragment
import com.draratix.mobile.ui.unauthenticated.registration.SelectQuestionActivity
import java.util.ArrayList

/**
 * Click listener that runs one of several screen actions on [target], chosen by [actionId].
 */
class ActionClickListener(
    val actionId: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * Each branch casts target to the type its actionId expects, so a mismatched pair throws
     * ClassCastException; any actionId above 8 falls through to the ServiceFragment branch.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // AutoPayActivity → load the accounts, or reuse them when already loaded
                NotBuilt.call(target, "AutoPayCallback") // the wallet picker: AutoPayState, AutoPayCallback and AutoPayLoadTask: no file holds them
                /*
                val activity = target as AutoPayActivity
                val state = activity.state as AutoPayState
                val callback = AutoPayCallback(0, activity)
                // While a load is in flight every tap is ignored, even if accounts are already
                // cached.
                if (state.submitted) return

                val cachedAccounts = state.accounts
                // An empty list counts as not loaded and starts a fresh load.
                if (cachedAccounts != null && cachedAccounts.isNotEmpty()) {
                    callback.onResult(ApiResult(cachedAccounts, null))
                } else {
                    // The flag is set before the task is queued, so a second tap before the task
                    // runs is ignored.
                    state.submitted = true
                    state.notifyStateChanged(126)
                    val task = AutoPayLoadTask(state, callback, 0)
                    state.preferences.enqueue(task)
                }
                */
            }
            1 -> {
                // AutoPayChangeBankActivity → launch ModalActivity with bank_account drawable
                val activity = target as AutoPayChangeBankActivity
                val intent = Intent(activity, ModalActivity::class.java).apply {
                    putExtra(
                        "modalTitle",
                        activity.getString(R.string.pathId_3_future_payment_info_manual_info_header),
                    )
                    putExtra(
                        "modalBody",
                        activity.getString(R.string.pathId_3_future_payment_info_manual_info),
                    )
                    putExtra("modalImage", R.drawable.bank_account)
                }
                activity.startActivity(intent)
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
                // StormPayBillFragment → StormPayBillActivity
                val fragment = target as StormPayBillFragment
                val intent = Intent(fragment.activity, StormPayBillActivity::class.java).apply {
                    putExtra("isStormMode", true)
                }
                fragment.startActivity(intent)
            }
            4 -> {
                // PaymentActivity → show the wallet sheet
                NotBuilt.call(target, "WalletState") // the built WalletState holds no items, selectedItem or settings
                /*
                val activity = target as PaymentActivity
                val argFlags = Bundle()
                val state = activity.state as WalletState
                // A null item list becomes an empty list, and a non-null one is copied, so the
                // sheet never gets the state's own list.
                val itemList = if (state.items == null) {
                    ArrayList<WalletItem>()
                } else {
                    ArrayList(state.items!!)
                }
                argFlags.putParcelableArrayList("KEY_LIST", itemList)
                argFlags.putParcelable("KEY_SELECTED_ITEM", state.selectedItem)
                // KEY_FLAGS is written only when settings are enabled; it is read back with
                // default 0, so flags is 1 or 0.
                if (state.settings.enabled) argFlags.putByte("KEY_FLAGS", 1)

                // A missing KEY_LIST falls back to an empty list.
                val items = argFlags.getParcelableArrayList<WalletItem>("KEY_LIST") ?: ArrayList()
                val selected = argFlags.getParcelable<WalletItem>("KEY_SELECTED_ITEM")
                val flags = argFlags.getByte("KEY_FLAGS", 0)

                WalletSheetDialogFragment(items, selected, flags).also {
                    it.callback = activity
                    it.show(activity.supportFragmentManager, "wallet_sheet")
                }

                AnalyticsLogger.logEvent(
                    AnalyticsAction,
                    AnalyticsAction.AnalyticsEvent.switch_payment_method,
                )
                */
            }
            5 -> {
                // BillViewFragment → showPaymentConfirmation()
                NotBuilt.call(target, "showPaymentConfirmation") // the built BillViewFragment holds no such member
                /*
                val fragment = target as BillViewFragment
                fragment.showPaymentConfirmation()
                */
            }
            6 -> {
                // SecurityQuestionFragment → open dropdown (SelectQuestionActivity)
                val fragment = target as SecurityQuestionFragment
                val vm = fragment.viewModel as AddressViewModel
                // Without loaded questions the tap does nothing.
                if (vm.questions != null) {
                    val intent = Intent(fragment.activity, SelectQuestionActivity::class.java).apply {
                        putStringArrayListExtra("questions", ArrayList(vm.questions))
                        putExtra("selectedIndex", vm.firstIndex as java.io.Serializable?)
                        // Hide the question already chosen in the other field
                        val omitted = ArrayList<Int>()
                        // When no second question is chosen, nothing is omitted.
                        vm.secondIndex?.let { omitted.add(it) }
                        putIntegerArrayListExtra("omittedIndices", omitted)
                    }
                    // Request 867 marks the first question; the second uses 921.
                    fragment.startActivityForResult(intent, 867, null)
                }
            }
            7 -> {
                // MoveReviewFragment → date picker starting at the selected stop date, or today
                NotBuilt.call(target, "FlowCallbackRouter") // dispatch: not in the build yet; the picker j9.b_2 is a library copy
                /*
                val fragment = target as MoveReviewFragment
                try {
                    val vm = fragment.viewModel as MoveDatesViewModel?
                    val current = vm?.selectedStopDate ?: java.time.LocalDate.now()
                    val listener = FlowCallbackRouter(9, fragment)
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
            8 -> {
                // StartServiceFragment → info dialog for the start date
                NotBuilt.call(target, "start_date_tooltip_title") // the start date tip's title and text are not in the resources
                /*
                val fragment = target as StartServiceFragment
                try {
                    // A detached activity yields empty title and body instead of a crash here.
                    val title = fragment.activity?.getString(R.string.start_date_tooltip_title) ?: ""
                    val body = fragment.activity?.getString(R.string.start_date_tooltip_text) ?: ""
                    InfoDialogFragment(title, 0, body)
                        .show(fragment.parentFragmentManager, "Start Date Info")
                } catch (_: IllegalStateException) {
                    // Ignored: the fragment is not attached
                }
                */
            }
            else -> {
                // Default: open the start service page in a browser
                val fragment = target as ServiceFragment
                val opco = AppConfig.flavor
                // BGE gets a start path with only a referrer parameter; every other flavor uses
                // the landing page with flowtype and campaign parameters.
                val originUrl = if (opco == Opco.BGE) {
                    "https://secure.${opco.domain}.example/CustomerServices/service/start?referrer=mobileapp"
                } else {
                    "https://secure.${opco.domain}.example/CustomerServices/service/landing?flowtype=startservice&utm_source=startlink&utm_medium=mobileapp&utm_campaign=ssmredirect"
                }
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(originUrl))
                )
            }
        }
    }
}
