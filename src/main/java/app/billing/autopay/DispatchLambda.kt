package app.billing.autopay

/* Stop-gap (see NotBuilt): imports of the branches that wait for classes not in the build yet
import android.app.Activity
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.fragment.app.Fragment
import app.analytics.MoveEvents
import app.analytics.MoveSavedEvents
import app.base.BaseAccountViewModel
import app.ui2.BaseActivity
import mapping.CardAccountMapper
import app.models.WalletItem
import app.move.dialogs.AptNoViewModel
import app.move.dialogs.DisabledClickListener
import app.move.dialogs.WorkdaysViewModel
import app.payment2.Card
import app.ui.handlers.ActionClickListener
import app.usage.ListHolder
import com.draratix.mobile.service.entity.AptNoData
import com.draratix.mobile.ui.more.moving.move_service.MoveAgreementTerminateFragment
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.more.moving.move_service.NewAddressFragment
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.jvm.internal.Ref
*/
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavController
import app.feature.AnalyticsLogger
import app.feature.PhoneNumbers
import app.analytics.UsageEvents
import app.dashboard.ui.DebugAction
import app.dashboard.ui.DebugSheetViewModel
import stopservice.DateSelectionViewModel
import app.bridge.LinkAction
import usage.overview.UsageOverviewViewModel
import app.feature.AppUtils
import com.draratix.mobile.R
import java.time.LocalDate
import java.util.regex.Pattern

/**
 * One function object whose behaviour is picked by kind. Each branch casts param and context to
 * its own types, so a kind paired with the wrong context or argument throws ClassCastException on
 * invoke. Any kind outside 0 to 11 takes the last branch, which expects a LocalDate and a
 * DateSelectionViewModel.
 */
class DispatchLambda(kind: Int, context: Any) : (Any?) -> Any {
    val kind: Int
    val context: Any

    override fun invoke(param: Any?): Any {
        return when (kind) {
            0 -> {
                NotBuilt.call(context, "WalletViewModel") // no file holds it (nor app.models.WalletItem, app.payment2.Card)
                /*
                val result = param as ActivityResult
                // Any result other than RESULT_OK, including a cancel, changes nothing.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val newCardItem: WalletItem? = if (data != null) {
                        // API 33 added a typed getParcelableExtra. Below it the untyped call is
                        // used, and an extra that is not a WalletItem becomes null through the
                        // safe cast.
                        val newWalletItem: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                            getNewWalletItem(data)
                        } else {
                            val parcelableExtra: Parcelable? =
                                data.getParcelableExtra<Parcelable>("new_wallet_item")
                            parcelableExtra as? WalletItem
                        }
                        newWalletItem as WalletItem?
                    } else {
                        null
                    }
                    // Null data or a missing extra ends as a null card, which leaves the wallet
                    // unchanged.
                    val card = CardAccountMapper.toCardAccount(newCardItem)
                    if (card != null) {
                        val vm = context as WalletViewModel
                        val walletItems = vm.walletItems
                        // The list is copied and the copy assigned back, never mutated in place.
                        // The new card is appended last and becomes the selected card.
                        val currentItems = (walletItems.value as Collection<Card>).toMutableList()
                        currentItems.add(card)
                        walletItems.value = currentItems
                        vm.selectedCard.value = card
                    }
                }
                */
                Unit
            }

            1 -> {
                NotBuilt.call(context, "TraversablePrefetchStateNode") // Compose foundation internals, not public in the library
                /*
                val scope = param as TraversableNode
                // Every prefetch node found is collected. Skipping its subtree means prefetch
                // nodes nested under a match are never collected. The list is created on the first
                // match, so ref.element stays null when none is found.
                val prefetchState = (scope as TraversablePrefetchStateNode).prefetchState
                val ref = context as Ref.ObjectRef<MutableList<LazyLayoutPrefetchState>?>
                var nodes = ref.element
                if (nodes != null) {
                    nodes.add(prefetchState)
                } else {
                    nodes = mutableListOf(prefetchState)
                }
                ref.element = nodes
                TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                */
                Unit
            }

            2 -> {
                val action = param as LinkAction
                // Only the digits of the link text identify which number was tapped
                val digits: String =
                    Pattern.compile("[^\\d]").matcher(action.label).replaceAll("")
                // Matching is on the whole digit string, e.g. a label "+1 (555) 123-4567" reduces
                // to "15551234567". Three numbers log the same main parameter, digits matching
                // none log nothing, and the URI is opened either way.
                when (digits) {
                    "15550100101" -> AnalyticsLogger.logParameter(PhoneNumbers.phone_number_main)
                    "15550100102" -> AnalyticsLogger.logParameter(PhoneNumbers.phone_number_main)
                    "15550100103" -> AnalyticsLogger.logParameter(PhoneNumbers.phone_number_main)
                    "15550100104" -> AnalyticsLogger.logParameter(PhoneNumbers.phone_number_emergency_electric)
                    "15550100105" -> AnalyticsLogger.logParameter(PhoneNumbers.phone_number_emergency_gas)
                }
                (context as UriHandler).openUri(action.uri)
                Unit
            }

            3 -> {
                val inner = param as Boolean
                // The sheet's action is built as UpdateMaintenanceOverride.
                val updateVal = DebugAction.UpdateMaintenanceOverride(inner)
                (context as DebugSheetViewModel).submitAction(updateVal)
                Unit
            }

            4 -> {
                NotBuilt.call(context, "y_2") // Compose layout internals under a made-up name
                /*
                androidx.compose.ui.layout.y_2.a_2.o(
                    param as androidx.compose.ui.layout.y_2.a_2,
                    context as androidx.compose.ui.layout.y_2, 0, 0
                )
                */
                Unit
            }

            5 -> {
                NotBuilt.call(context, "shouldReload") // ListHolder holds no loading flag, postEvent, shouldReload, accounts or selectedDetail
                /*
                val event = param as Int
                val vm = context as ListHolder
                // 210 delegates to handleAccountLoaded. 212 refreshes the selected account and its
                // details. 226 clears loading, posts 487 and reloads. Any other event is ignored.
                if (event != 210) {
                    if (event != 212) {
                        if (event == 226) {
                            vm.loading = false
                            vm.postEvent(487)
                            vm.reload()
                        }
                    } else {
                        val accountService = vm.accountService
                        // While loading is set, the selection is refreshed without asking
                        // shouldReload. Otherwise a rejected account number leaves it unchanged.
                        if (!vm.loading) {
                            if (!vm.shouldReload(accountService.currentAccount()?.accountNumber)) {
                                return Unit
                            }
                        }
                        // Requires a current account, since the !! throws otherwise, and a
                        // currentIndex inside accounts.
                        vm.selectedAccountNumber = accountService.currentAccount()!!.accountNumber
                        val detail = (vm.accounts as List<*>)[accountService.currentIndex()]
                            .let { it as app.models.Account }.details
                        vm.selectedDetail = detail
                    }
                } else {
                    vm.handleAccountLoaded()
                }
                */
                Unit
            }

            6 -> {
                val id = param as Int
                val events = UsageEvents
                // Screen view and event are sent only for these two ids. load(false) runs for
                // every id.
                when (id) {
                    2131362320 -> {
                        AppUtils.sendScreenView("ViewUsageElectricity")
                        AnalyticsLogger.logEvent(events, UsageEvents.Action.usage_electric_press)
                    }

                    2131362396 -> {
                        AppUtils.sendScreenView("ViewUsageGas")
                        AnalyticsLogger.logEvent(events, UsageEvents.Action.usage_gas_press)
                    }
                }
                (context as UsageOverviewViewModel).load(false)
                Unit
            }

            7 -> {
                NotBuilt.call(context, "_annotations") // kotlinx.serialization internals, not public in the library
                /*
                val builder = param as ClassSerialDescriptorBuilder
                builder.annotations = (context as ObjectSerializer<*>)._annotations
                */
                Unit
            }

            8 -> {
                (context as NavController).navigate(R.id.dpc_next_button, null)
                Unit
            }

            9 -> {
                NotBuilt.call(context, "AutoPayCallback") // app.billing.autopay.AutoPayCallback: no file holds it
                /*
                val topFragment: Fragment? =
                    (context as MoveServiceActivity).navHostFragment().childFragmentManager
                        .primaryNavigationFragment
                // Only a top MoveAgreementTerminateFragment triggers anything. The loader is shown
                // before submit so it is already visible while the request runs. The saved-data
                // flag picks which event family logs the submit.
                if (topFragment != null && topFragment is MoveAgreementTerminateFragment) {
                    val fragment = topFragment
                    fragment.fullScreenLoader.show()
                    if (fragment.viewModel.useSavedData) {
                        AnalyticsLogger.logEvent(MoveSavedEvents, MoveSavedEvents.Action.submit)
                    } else {
                        AnalyticsLogger.logEvent(MoveEvents, MoveEvents.Action.submit)
                    }
                    fragment.viewModel.submit(AutoPayCallback(12, fragment))
                }
                */
                Unit
            }

            10 -> {
                NotBuilt.call(context, "aptNoViewModel") // NewAddressFragment holds no aptNoViewModel; AptNoClickListener: no file holds it
                /*
                val event = param as Int
                val fragment = context as NewAddressFragment
                val recentAddresses = fragment.recentAddresses
                // Suggestions are cleared on every event, including ones not handled below.
                recentAddresses.clear()
                when (event) {
                    78 -> {
                        val vm0 = fragment.aptNoViewModel as AptNoViewModel
                        // The service error needs the host activity, so it is shown only while the
                        // fragment is attached.
                        if (vm0.apiError && fragment.activity != null) {
                            (fragment.activity as MoveServiceActivity).showServiceError()
                        }
                    }

                    // With more than one unit, the selector opens a picker fed with aptNoData and
                    // the non-empty suite numbers. With exactly one, it is selected and its
                    // premise submitted at once, and the selector reopens editing only in
                    // review-edit mode.
                    86 -> if ((fragment.aptNoViewModel as AptNoViewModel).aptNoData.size > 1) {
                        fragment.binding.aptNoSelector.isEnabled = true
                        fragment.viewModel.aptNoList =
                            (fragment.aptNoViewModel as AptNoViewModel).aptNoData
                        fragment.binding.aptNoSelector.setOnClickListener(AptNoClickListener(14, fragment))
                        for (aptNoData in (fragment.aptNoViewModel as AptNoViewModel).aptNoData) {
                            if (!TextUtils.isEmpty(aptNoData.suiteNumber)) {
                                recentAddresses.add(aptNoData.suiteNumber)
                            }
                        }
                    } else if ((fragment.aptNoViewModel as AptNoViewModel).aptNoData.size == 1) {
                        fragment.binding.aptNoSelector.isEnabled = true
                        val vm2 = fragment.aptNoViewModel as AptNoViewModel
                        val suiteNumber = vm2.aptNoData[0].suiteNumber
                        vm2.selectedSuiteNumber = suiteNumber
                        fragment.submitPremiseRequest(
                            (fragment.aptNoViewModel as AptNoViewModel).aptNoData[0].premiseID
                        )
                        (fragment.aptNoViewModel as AptNoViewModel).submitSelection()
                        if (fragment.isReviewEdit) {
                            fragment.binding.aptNoSelector.setOnClickListener(ActionClickListener(10, fragment))
                        } else {
                            fragment.binding.aptNoSelector.setOnClickListener(DisabledClickListener())
                        }
                    } else {
                        val collection =
                            (fragment.aptNoViewModel as AptNoViewModel).aptNoData as Collection<AptNoData>?
                        if (collection != null && !collection.isEmpty()) {
                            val list = (fragment.aptNoViewModel as AptNoViewModel).aptNoData
                            fragment.submitPremiseRequest(list!![0].premiseID)
                        }
                    }

                    695 -> {
                        // && binds tighter than ||, so Next is enabled either when attached to an
                        // activity and not in review-edit, or in review-edit when the zip, street
                        // or apt text differs from its reviewed value. The error text is hidden in
                        // every case.
                        if (fragment.activity != null && !fragment.isReviewEdit || fragment.isReviewEdit && (fragment.reviewZip != fragment.binding.zipCodeInput.text
                                .toString() || fragment.reviewAddress != fragment.binding.streetAddressInput.text
                                .toString() || fragment.reviewApt != fragment.binding.aptNoInput.text
                                .toString())
                        ) {
                            val activity = fragment.activity
                            if (activity != null && activity is BaseActivity) {
                                activity.setNextEnabled(true)
                            }
                        }
                        fragment.binding.errorText.visibility = View.GONE
                    }
                }
                */
                Unit
            }

            11 -> {
                NotBuilt.call(context, "shouldReload") // WorkdaysViewModel holds no shouldReload, selected account or day; BaseAccountViewModel and AccountLoadCallback: no file holds them
                /*
                val eventId = param as Int
                val workdaysVm = context as WorkdaysViewModel
                // 210 records the loaded account and starts a load. 212 resets the day choice when
                // shouldReload accepts the current account. 482 and 483 copy the summary's account
                // number. Other events are ignored.
                if (eventId != 210) {
                    if (eventId != 212) {
                        if (eventId == 482 || eventId == 483) {
                            val moveViewModel = workdaysVm.activityViewModel
                            moveViewModel.accountNumber = moveViewModel.accountSummary()?.accountNumber
                        }
                    } else if (workdaysVm.shouldReload(
                            workdaysVm.accountService.currentAccount()?.accountNumber
                        )
                    ) {
                        // A missing current account stores "", and the day selection returns to
                        // index 0 with no day.
                        workdaysVm.selectedAccountNumber =
                            workdaysVm.accountService.currentAccount()?.accountNumber ?: ""
                        workdaysVm.selectedDay = null
                        workdaysVm.selectedDayIndex = 0
                    }
                } else {
                    BaseAccountViewModel.onAccountLoaded(workdaysVm)
                    // The loading flag keeps a second loadAccount from starting while one is in
                    // flight. A missing summary account number is sent as "".
                    if (!workdaysVm.isAccountLoading()) {
                        workdaysVm.setAccountLoading(true)
                        val accountService = workdaysVm.accountService
                        accountService.loadAccount(
                            workdaysVm.activityViewModel.accountSummary()?.accountNumber ?: "",
                            AccountLoadCallback(6, workdaysVm)
                        )
                    }
                }
                */
                Unit
            }

            else -> {
                val date = param as LocalDate
                // The stop-service state keeps the date as selectedStopDate.
                (context as DateSelectionViewModel).viewModel.selectedStopDate = date
                Unit
            }
        }
    }

    init {
        this.kind = kind
        this.context = context
    }
}
