/*
 * Lets one Function1 class serve many unrelated single-argument callbacks, choosing the behaviour
 * by caseId. Each instance pairs a case number with a captured target, and each call passes one
 * argument. Every branch casts target and arg1 to the types that case expects, so a case number
 * paired with the wrong objects fails with ClassCastException. Cases 0, 2, 3 and 7 return a built
 * value or a Boolean. The other cases act through side effects on the target and return Unit.
 */
package app.billing.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Parcelable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import app.account.AccountViewModel
import app.compose.runtime.EffectScope
import app.dashboard.ui.OptionsSheetDialogFragment
import app.dispatch.DispatchingCallback
import app.events.ActionHandler
import app.events.EventSink
import app.feature.AnalyticsEvent
import app.feature.AnalyticsLogger
import app.functions.Effect
import app.functions.EffectWrapper
import app.move.dialogs.AddressFormViewModel
import app.move.dialogs.SeamlessEligibilityViewModel
import app.outage.ui.CydeFenStatusViewState
import app.settings.Territory
import app.state.StateHolder
import app.ui2.BaseActivity
import app.util.node.StateSync
import app.util.node.nodeOf
import app.view.ViewRef
import com.draratix.mobile.ui.billing.budget.BudgetBillingActivity
import com.draratix.mobile.ui.billing.budget.BudgetScreen
import com.draratix.mobile.ui.common.control.AnimatedImageView
import com.draratix.mobile.ui.more.moving.move_service.MoveAgreementTerminateFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveDatesViewModel
import model.AccountDetails
import model.ScreenRequest

/**
 * caseId picks the branch in invoke and target is the object that branch acts on. Both are fixed
 * at construction, so the same instance always runs the same branch.
 */
internal class DispatchingLambda(
    val caseId: Int,
    val target: Any?,
) : Function1<Any?, Any?> {

    /**
     * arg1 is the single call argument. Its expected type depends on caseId, for example a
     * Placeable.PlacementScope for case 1 or a Long for the fallback branch.
     */
    override fun invoke(arg1: Any?): Any? {
        when(caseId) {
            // Builds the budget screen from the activity's launch intent. Missing or mistyped
            // ACCOUNT_DETAILS falls back to a default AccountDetails(), while BUDGET_INFO may stay
            // null.
            0 -> { // BudgetBillingActivity
                val factory = arg1 as BudgetScreen.Factory
                val activity = target as BudgetBillingActivity
                val intent = activity.intent
                var accountDetails: AccountDetails? = null
                if (intent != null) {
                    // API 33 and later use the typed getSerializableExtra overload. Older versions
                    // use the untyped call with a safe cast, so a wrong type gives null instead of
                    // throwing.
                    accountDetails = if (Build.VERSION.SDK_INT >= 33) {
                        intent.getSerializableExtra("ACCOUNT_DETAILS", AccountDetails::class.java)
                    } else {
                        intent.getSerializableExtra("ACCOUNT_DETAILS") as? AccountDetails
                    }
                }
                if (accountDetails == null) {
                    accountDetails = AccountDetails()
                }
                val budgetIntent = activity.intent
                var budgetInfo: ScreenRequest? = null
                if (budgetIntent != null) {
                    budgetInfo = if (Build.VERSION.SDK_INT >= 33) {
                        budgetIntent.getParcelableExtra("BUDGET_INFO", ScreenRequest::class.java)
                    } else {
                        budgetIntent.getParcelableExtra<Parcelable>("BUDGET_INFO") as? ScreenRequest
                    }
                }
                return factory.create(accountDetails, budgetInfo)
            }
            1 -> {
                // place is a member of PlacementScope, so it is called inside with(...). The
                // target Placeable goes at the origin (0, 0) of its parent.
                with(arg1 as Placeable.PlacementScope) {
                    (target as Placeable).place(0, 0)
                }
                return Unit
            }
            2 -> {
                // The cast only checks the argument's type. The returned wrapper is built from the
                // captured Effect alone.
                arg1 as EffectScope
                return EffectWrapper(0, target as Effect)
            }
            3 -> {
                val state = target as CydeFenStatusViewState
                // Creates a looping, auto-playing animation. The terminated-guest status is
                // checked before justReported, so it wins when both hold and the last image is
                // used only when neither holds.
                return AnimatedImageView(
                    arg1 as Context
                ).apply {
                    loop = true
                    autoPlay = true
                    setImageResource(
                        if (state.status.isTerminatedGuest) 2131231217
                        else if (state.justReported) 2131231218
                        else 2131231216
                    )
                }
            }
            4 -> {
                // Describes a switch to accessibility services. The same Boolean in savingState
                // drives both the spoken text ("saving" or "not saving") and the On or Off toggle
                // state.
                val scope = arg1 as SemanticsPropertyReceiver
                val savingState = target as MutableState<*>
                val description = if (savingState.value as Boolean) "saving" else "not saving"
                scope.stateDescription = description
                val featureToggle = if (savingState.value as Boolean) ToggleableState.On else ToggleableState.Off
                scope.toggleableState = featureToggle
                scope.role = Role.Switch
                return Unit
            }
            5 -> {
                val lambda = arg1 as Function0<*>
                val viewRef = target as ViewRef
                val handler = viewRef.view.handler
                // Run directly when already on the view's thread, otherwise post to it
                if (handler?.looper == Looper.myLooper()) {
                    lambda.invoke()
                } else {
                    viewRef.view.handler?.post { lambda.invoke() }
                }
                return Unit
            }
            6 -> {
                // arg1 is a position in dialogFragment.options, and an out-of-range index throws
                // before anything else happens. The listener hears the selected value before the
                // dialog is dismissed. With no listener, the dialog is still dismissed.
                val index = arg1 as Int
                val dialogFragment = target as OptionsSheetDialogFragment
                dialogFragment.listener?.onOptionSelected(dialogFragment.options[index].value)
                dialogFragment.dialog?.dismiss()
                return Unit
            }
            7 -> {
                val enabled = arg1 as Boolean
                val holder = target as StateHolder
                val state = holder.state
                // With no state, the branch returns false and leaves the node untouched. Otherwise
                // it sets enabled, then refreshes, commits and syncs the holder in that order, and
                // returns true.
                if (state == null) {
                    return false
                }
                state.enabled = enabled
                holder.nodeOf().refresh()
                holder.nodeOf().commit()
                StateSync.sync(holder)
                return true
            }
            8 -> { // EventSink
                // An ActionHandler is switched to mode 4 before it is emitted. Any other argument
                // is emitted unchanged.
                if (arg1 is ActionHandler) {
                    arg1.setMode(4)
                }
                (target as EventSink).emit(arg1)
                return Unit
            }
            9 -> { // AccountViewModel
                // Only code 210 reacts. isLoading is raised before loadAccount starts, and the
                // load reports back through a DispatchingCallback with the same case number 9.
                // Without a selected account nothing happens.
                if (arg1 as Int == 210) {
                    val viewModel = target as AccountViewModel
                    val accountManager = viewModel.accountManager
                    val account = accountManager.getSelectedAccount()
                    if (account != null) {
                        viewModel.isLoading = true
                        accountManager.loadAccount(account, DispatchingCallback(9, viewModel))
                    }
                }
                return Unit
            }
            10 -> {
                // Opens the territory's assistance page in a browser
                val territory = arg1 as Territory
                var path = "my-account/customer-support/assistance-programs-md"
                when (territory.ordinal) {
                    0, 1, 5 -> path = "my-account/customer-support/assistance-programs"
                    2 -> path = "my-account/customer-support/payment-assistance"
                    3 -> path = "my-account/customer-support/assistance-programs-de"
                    4, 7 -> {}
                    6 -> path = "my-account/customer-support/assistance-programs-dc"
                    else -> throw NoWhenBranchMatchedException()
                }
                val host = "www." + territory.opco.domain + ".com"
                val uri = Uri.parse("https://" + host + "/" + path)
                // The analytics event is logged before the activity starts, so it is recorded even
                // if startActivity then throws.
                AnalyticsLogger.log(AnalyticsEvent.Action.launch_assistance)
                val intent = Intent("android.intent.action.VIEW", uri)
                (target as Context).startActivity(intent)
                return Unit
            }
            11 -> { // SeamlessEligibilityViewModel
                // Only code 156 reacts. The checked flag is copied from the fragment's view model
                // to its hosting activity, and only when that activity is a BaseActivity.
                if (arg1 as Int == 156) {
                    val fragment = target as MoveAgreementTerminateFragment
                    val activity = fragment.activity
                    if (activity != null && activity is BaseActivity) {
                        val viewModel = fragment.viewModel as SeamlessEligibilityViewModel
                        activity.setChecked(viewModel.isChecked)
                    }
                }
                return Unit
            }
            12 -> { // AddressFormViewModel
                // Writes the street into the form state of the shared activity view model, not
                // into the AddressFormViewModel itself.
                val street = arg1 as String
                (target as AddressFormViewModel).activityViewModel.formState.street = street
                return Unit
            }
            13 -> {
                arg1 as Boolean
                (target as MoveDatesViewModel).viewState!!
                return Unit
            }
            else -> {
                // Any caseId outside 0 to 13, including negative values, lands here. It expects a
                // Long and stores it in the captured MutableLongState.
                val value = arg1 as Long
                (target as MutableLongState).value = value
                return Unit
            }
        }
    }
}
