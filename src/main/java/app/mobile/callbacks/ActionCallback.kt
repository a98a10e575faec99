/*
 * Packs sixteen callback bodies into one function object. The constructor fixes an integer case
 * and a captured target. Each invoke call casts the argument and the target to the types that case
 * expects, then runs that body, so a mismatched argument or target fails at the cast. Cases 0
 * through 14 are matched explicitly and any other caseId takes the last branch. Most branches
 * return Unit; cases 3 and 6 return true, and case 9 reports whether it produced a result.
 */
package app.mobile.callbacks

import android.app.AlertDialog
import android.content.Context
import android.view.View
import androidx.compose.ui.layout.Placeable
import app.functions.ScrollToIndexAction
import app.moving.unauth.DialogClickListener
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.moving.move_service.MoveIdVerificationFragment
import com.draratix.mobile.ui.unauthenticated.moving.move_service.MoveUnauthenticatedIdentityVerifyFragment
import com.draratix.mobile.ui.unauthenticated.moving.move_service.UnauthMoveServiceActivity
import com.google.android.gms.internal.measurement.Y1_2
import app.usage.ListHolder
import app.dashboard.ui.DebugSheetViewModel
import app.dashboard.ui.DebugAction.MaintenanceStateUpdate
import app.payment.AmountViewModel
import app.payment.AmountViewModel.Action
import app.feature.AnalyticsLogger
import app.feature.ApiErrorCategory
import app.feature.BillAnalytics
import app.navigation.core.NavController
import app.compose.runtime.MutableStateHolder
import app.compose.runtime.RadioOption
import app.text.spans.DurationValue
import usage.overview.UsageOverviewViewModel
import app.move.dialogs.PersonalInfoViewModel
import stopservice.DateSelectionViewModel
import app.moving.unauth.ServiceRequestViewModel
import app.flowlayout.DragState
import app.usage.CacheHolder
import app.usage.MapCache
import app.usage.MaintenanceOverrides
import app.usage.AccountDetails
import checks.Preconditions
import config.ConfigStore
import graphics.ColorValues
import textlayout.AnnotatedString
import textlayout.LayoutInput
import textlayout.LayoutResult
import textlayout.StyleSpec
import unit.PackedSize
import app.feature.AppUtils

/**
 * A single function object that runs one of several callback bodies, chosen by [caseId],
 * against the captured [target].
 */
class ActionCallback(
    val caseId: Int,
    val target: Any,
) : (Any?) -> Any? {

    /**
     * The single argument means something different in each case, for example a size, an index, a
     * scope or a list to fill; a null argument fails every non-nullable cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val mv = p1 as DurationValue
                // Records the new focused child, and only while a check is pending compares that
                // child's bounds with the viewport size.
                val lm = (target as ScrollContainerNode).viewportFocus
                lm.focusedChild = mv
                if (lm.checkPending) {
                    val bounds = lm.focusedChildBounds()
                    // Missing bounds skip the scroll, just as bounds already inside the viewport
                    // do.
                    if (bounds != null && !lm.isInViewport(bounds, lm.viewportSize)) {
                        lm.childObscured = true
                        lm.scheduleScroll()
                    }
                }
                // Cleared whether or not the check ran, so one pending request triggers at most
                // one comparison.
                lm.checkPending = false
                return Unit
            }
            1 -> {
                val scope = p1 as Placeable.PlacementScope
                val p = target as Placeable
                // Places the captured placeable at the origin of the scope it is handed.
                with(scope) { p.place(0, 0) }
                return Unit
            }
            2 -> {
                val refreshKey = p1 as Int
                val self = target as MoveUnauthenticatedIdentityVerifyFragment
                val vm = self.viewModel as ServiceRequestViewModel
                val resources = self.resourceProvider

                // An empty string clears each field's error; a valid field also calls
                // onValidationChanged, so it can run twice when both fields are valid.
                if (!vm.isAccountNumberValid) {
                    vm.setAccountError(resources.getString(R.string.align_account_number_error))
                } else {
                    vm.setAccountError("")
                    self.onValidationChanged()
                }

                if (!vm.isPinValid) {
                    vm.setPinError(resources.getString(R.string.userarea_service_error_code10))
                } else {
                    vm.setPinError("")
                    self.onValidationChanged()
                }

                // The dialog is built only when the hosting activity is an
                // UnauthMoveServiceActivity. In that case showErrorCode is reset and the state is
                // pushed again, so one raised flag shows one dialog. Under any other host the flag
                // stays set.
                if (vm.getShowErrorCode() == true) {
                    val activity = self.activity
                    if (activity != null && activity is UnauthMoveServiceActivity) {
                        val context: Context = activity
                        AnalyticsLogger.logEvent(ApiErrorCategory, ApiErrorCategory.ApiErrorType.api_error)
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle(context.getString(2132018605))
                        builder.setMessage(context.getString(2132018604))
                        builder.setPositiveButton(context.getString(2132018257), DialogClickListener())
                        builder.setCancelable(false)
                        builder.show()
                        (self.viewModel as ServiceRequestViewModel).showErrorCode = false
                        (self.viewModel as ServiceRequestViewModel).updateState()
                    }
                }

                // Only an argument equal to 480 makes the full-screen loader follow startLoader;
                // any other value leaves the loader as it is.
                if (refreshKey == 480) {
                    if ((self.viewModel as ServiceRequestViewModel).startLoader == true) {
                        self.fullScreenLoader.show()
                    } else {
                        self.fullScreenLoader.dismiss()
                    }
                }
                return Unit
            }
            3 -> {
                val targetIndex = p1 as Int
                val action = target as ScrollToIndexAction
                with(action) {
                    val layoutInfo = state.value
                    // The valid range is half-open: with 5 items, indices 0 to 4 pass and 5 goes
                    // to Preconditions.fail before the task is handed on.
                    if (targetIndex !in 0 until layoutInfo.itemCount()) {
                        Preconditions.fail("Can't scroll to index $targetIndex, it is out of bounds [0, ${layoutInfo.itemCount()})")
                    }
                    // Hands coroutineScope and a ScrollTask built for this action and index to
                    // Y1_2.q.
                    Y1_2.q(coroutineScope, null, null, ScrollToIndexAction.ScrollTask(action, targetIndex, null), 3)
                    return true
                }
            }
            4 -> {
                val accounts = p1 as AccountDetails?
                val bill = accounts?.money

                // A null account or null bill turns every amount into 0.0, and then none of the
                // actions below is emitted because each one needs an amount above zero.
                val total = bill?.amount ?: 0.0
                (target as AmountViewModel).setTotal(total)

                val pastDueAmount = bill?.pastDue ?: 0.0
                (target as AmountViewModel).setPastDue(pastDueAmount)

                val catchUpAmount = bill?.catchUp ?: 0.0
                (target as AmountViewModel).setCatchUp(catchUpAmount)

                val avoidShutoffAmount = bill?.avoidShutoff ?: 0.0
                (target as AmountViewModel).setAvoidShutoff(avoidShutoffAmount)

                val restoreAmount = bill?.restore ?: 0.0
                (target as AmountViewModel).setRestore(restoreAmount)

                // Only the first matching action is emitted, in the order restore, avoid shutoff,
                // catch up, past due. An amount equal to the total is skipped. For example, total
                // 100 with pastDue 40 emits PAST_DUE, but total 40 with pastDue 40 emits nothing.
                // Restore also needs isServiceOn to be true.
                if (restoreAmount > 0 &&
                    (accounts?.isServiceOn == true) &&
                    restoreAmount != total
                ) {
                    (target as AmountViewModel).emit(Action.RESTORE_SERVICE)
                } else if (avoidShutoffAmount > 0 && avoidShutoffAmount != total) {
                    (target as AmountViewModel).emit(Action.AVOID_SHUTOFF)
                } else if (catchUpAmount > 0 && catchUpAmount != total) {
                    (target as AmountViewModel).emit(Action.CATCH_UP_ON_AGREEMENT)
                } else if (pastDueAmount > 0 && pastDueAmount != total) {
                    (target as AmountViewModel).emit(Action.PAST_DUE)
                }
                return Unit
            }
            5 -> {
                val maintenance = p1 as MaintenanceOverrides
                // Wraps the maintenance overrides in an update action for the debug sheet.
                val action = MaintenanceStateUpdate(maintenance)
                (target as DebugSheetViewModel).submitAction(action)
                return Unit
            }
            6 -> {
                val value = p1 as AnnotatedString
                val textLayoutResult = target as DragState
                with(textLayoutResult) {
                    // Both flags are raised before the selection is updated, so the selection and
                    // its toolbar are active while updateSelection runs with the new text.
                    fieldState.selectionActive.value = true
                    fieldState.toolbarVisible.value = true
                    DragState.updateSelection(fieldState, value.text, onTextChange)
                    return true
                }
            }
            7 -> {
                val cachedDuration = p1 as DurationValue
                // The raw value is wrapped in a PackedSize and stored in the state holder.
                val currentState = cachedDuration.rawValue
                (target as MutableStateHolder).setValue(PackedSize(currentState))
                return Unit
            }
            8 -> {
                val ts = p1 as DurationValue
                // Only the left edge of the bounds is stored in the radio option.
                val name = ConfigStore.boundsOf(ts).left
                (target as RadioOption).setValue(name)
                return Unit
            }
            9 -> {
                val list = p1 as MutableList<Any?>
                val node = target as androidx.compose.foundation.text.modifiers.b_2
                val l1 = node.W1().n
                // d stays null when n is null; in that case nothing is added and false is
                // returned.
                val d = l1?.let {
                    val child = it.layoutInput
                    val baseStyle = child.text
                    val current = node.p
                    val arg = node.z
                    val mergedSpan = arg?.produceColor()
                    val contextCheck = ColorValues.unspecified
                    // The colour falls back to ColorValues.unspecified when z is null or
                    // produceColor returns null.
                    val arg2 = mergedSpan ?: contextCheck
                    val strategy = 0L
                    val layerBlock = 0L
                    val fitModifier = 0
                    var flag = 16777214
                    // The new style is copied from p with the chosen colour, zeroed long and int
                    // arguments, and the given flag.
                    val newStyle =
                        StyleSpec.copyWithDefaults(
                            current, arg2, strategy, null,
                            layerBlock, fitModifier, 0L, flag
                        )
                    val fontFamilyResolver = child.density
                    val fontSynthesis = child.layoutDirection
                    val name = child.placeholders
                    val localeList = child.maxLines
                    val localeBaseStyle = child.softWrap
                    val paragraphStyle = child.overflow
                    val lineHeight = child.fontFamilyResolver
                    val textDirection = child.constraints
                    // Apart from the style, every argument is read from the old layout input. The
                    // local names differ from the fields they hold, so the right-hand sides above
                    // show which field each one carries.
                    val child2 = LayoutInput(
                        baseStyle, newStyle,
                        name, localeList, localeBaseStyle, paragraphStyle,
                        fontFamilyResolver, fontSynthesis, lineHeight, textDirection
                    )
                    val inlineTextContent = l1.multiParagraph
                    val annotation = l1.size
                    // Reuses the old multiParagraph and size, so only the input changes in the new
                    // result.
                    LayoutResult(
                        child2, inlineTextContent,
                        annotation
                    )
                }
                if (d != null) {
                    list.add(d)
                }
                return d != null
            }
            10 -> {
                val newStyle = p1 as Int
                val newText = target as ListHolder
                // Nothing happens unless the holder can select. Only the electricity and gas ids
                // log a screen view and an event; any other id logs nothing.
                if (newText.canSelect()) {
                    val name = BillAnalytics
                    if (newStyle == R.id.toggle_button_electricity) {
                        AppUtils.sendScreenView("BillElectricityToggle")
                        AnalyticsLogger.logEvent(name, BillAnalytics.Event.electric_segment_press)
                    } else if (newStyle == R.id.toggle_button_gas) {
                        AppUtils.sendScreenView("BillGasToggle")
                        AnalyticsLogger.logEvent(name, BillAnalytics.Event.gas_segment_press)
                    }
                    // If combined is already selected, the loading and refreshing flags are reset
                    // and data is requested and refreshed, with loadData called only when nothing
                    // has loaded yet. Otherwise the combined segment is selected instead.
                    if (newText.selectedId() == R.id.toggle_button_combined) {
                        newText.isLoading = false
                        newText.setLoading(true)
                        newText.isRefreshing = false
                        newText.requestData(487)
                        newText.refresh()
                        if (!newText.hasLoaded) {
                            newText.loadData()
                        }
                    } else {
                        newText.selectSegment(R.id.toggle_button_combined)
                    }
                }
                return Unit
            }
            11 -> {
                val selectedId = p1 as Int
                val vm = target as UsageOverviewViewModel
                // Index 0 picks electricity and 1 picks gas; any other index leaves the current
                // comparison unchanged.
                if (selectedId == 0) {
                    vm.selectedComparison = R.id.toggle_button_electricity
                } else if (selectedId == 1) {
                    vm.selectedComparison = R.id.toggle_button_gas
                }
                return Unit
            }
            12 -> {
                val usageMap = p1
                val usage = target as CacheHolder
                // All reads and writes of the current entry happen under the holder's lock. A
                // missing entry or scope makes checkNotNull throw IllegalStateException.
                synchronized(usage.lock) {
                    val entry = checkNotNull(usage.currentEntry)
                    val context = checkNotNull(entry.scope)
                    val key = entry.token
                    var map = entry.map
                    // The map is created once, stored on the entry and registered with the owner
                    // under the scope, so later calls reuse that same map.
                    if (map == null) {
                        map = MapCache(null)
                        entry.map = map
                        entry.owner.put(context, map)
                    }
                    // Records the incoming value together with the entry's token, scope and map.
                    entry.record(usageMap, key,
                        context, map
                    )
                }
                return Unit
            }
            13 -> {
                // The argument is only checked to be an Int; both error messages are then set or
                // cleared, with an empty string meaning no error.
                p1 as Int
                val self = target as MoveIdVerificationFragment
                val vm = self.viewModel as PersonalInfoViewModel
                val resources = self.resourceProvider
                if (!vm.hasInvalidSsn()) {
                    vm.ssnErrorState = resources.getString(R.string.req_item_error_case05)
                } else {
                    vm.ssnErrorState = ""
                }

                if (!(self.viewModel as PersonalInfoViewModel).valid) {
                    (self.viewModel as PersonalInfoViewModel).ageErrorState = resources.getString(R.string.age_check_error_case5)
                } else {
                    (self.viewModel as PersonalInfoViewModel).ageErrorState = ""
                }
                return Unit
            }
            14 -> {
                // The view may be null because it is only cast and never used.
                p1 as View?
                (target as NavController).navigate(R.id.action_dishes_to_requestForService_id, null)
                return Unit
            }
            else -> {
                // Every caseId not matched above lands here.
                p1 as Int

                val vm = target as DateSelectionViewModel
                // The supplier agreement is set to true only when the address index is 1, and to
                // false for any other index.
                vm.viewModel.isSupplierAgreed = vm.useDifferentAddressIndex == 1

                return Unit
            }
        }
    }
}
