package app

/* Stop-gap (see app.billing.autopay.NotBuilt): imports of the branches that wait for classes not in the build yet
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext
import app.billing.navigation.ViewModelScope
import app.move.dialogs.StopDateViewModel
import app.payment2.AutoPayCallbackHolder
import com.draratix.mobile.ui.billing.BillingActivity
import com.zalbetia.dxa.buildercommon.ZalbetiaDXAAllPlatformsImpl
import com.zalbetia.dxa.buildercommon.SamplingHelper
*/
import app.billing.autopay.NotBuilt
import app.splash.SplashViewModel
import com.draratix.mobile.ui.more.default_account.DefaultAccountActivity
import com.draratix.mobile.ui.more.default_account.DefaultAccountAdapter
import defaultaccount.DefaultAccountViewModel

/** Single-argument function whose behaviour is chosen by [callSite]; [owner] is the captured receiver. **/
class FunctionDispatcher(
    val callSite: Int,
    val owner: Any?,
) : (Any?) -> Any? {

    /**
     * callSite picks the branch and fixes the expected types of p and owner. Any value outside 0
     * to 11 falls through to the BillingActivity branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        return when (callSite) {
            0 -> {
                NotBuilt.call(owner, "CallbackNode") // ScopeHolder and CallbackNode: no file holds them
                /*
                // The cast only checks the argument's type; its value is not used.
                p as ScopeHolder
                val node = owner as CallbackNode
                if (node.enabled) {
                    node.onEvent()
                }
                Unit
                */
            }
            1 -> {
                NotBuilt.call(owner, "AutoPayCallbackHolder") // no file holds it
                /*
                val status = p as AutoPayCallbackHolder.Status
                (owner as MutableState<AutoPayCallbackHolder.Status>).value = status
                Unit
                */
            }
            2 -> {
                NotBuilt.call(owner, "SamplingHelper") // no file holds it
                /*
            2 -> SamplingHelper.onToggle(owner as ZalbetiaDXAAllPlatformsImpl, p as Boolean)
                */
            }
            3 -> {
                NotBuilt.call(owner, "OverlayState") // Compose text-field internals (OverlayEvent, OverlayState, HandleState): no file holds them
                /*
                val event = p as OverlayEvent
                val text = event.input.text
                val state = owner as OverlayState
                val current = state.currentText
                // A null currentText counts as different, so any non-null text takes this path.
                if (text != current?.text) {
                    state.handleState.value = HandleState.None
                    val menuVisible = state.menuVisible
                    // A visible menu is hidden first; handles are hidden only when the menu was
                    // already closed.
                    if (menuVisible.value) {
                        menuVisible.value = false
                    } else {
                        state.handlesVisible.value = false
                    }
                }
                // Selection and composing ranges both collapse to ZERO before the new layout is
                // applied.
                val range = TextRange.ZERO
                state.setSelectionRange(range)
                state.setComposingRange(range)
                state.onLayout(event)
                // Invalidated last, so the recomposition sees every state change above.
                state.recomposeScope.invalidate()
                Unit
                */
            }
            4 -> {
                NotBuilt.call(owner, "SemanticsScope") // no file holds it
                /*
                val semantics = p as SemanticsScope
                semantics.setDescription("with email " + (owner as String))
                Unit
                */
            }
            5 -> {
                NotBuilt.call(owner, "LookupTable") // no file holds it
                /*
            5 -> (owner as LookupTable).get(p as Int)
                */
            }
            6 -> {
                NotBuilt.call(owner, "ContextCallbackNode") // no file holds it
                /*
                val event = p as StateHolder
                val node = owner as ContextCallbackNode
                // The LocalContext value is read at call time, not captured when the node was
                // created.
                node.callback(event, node.currentValueOf(LocalContext))
                Unit
                */
            }
            7 -> {
                val factory = p as SplashViewModel.Factory
                factory.create(owner as () -> Unit)
            }
            8 -> {
                val code = p as Int
                val activity = owner as DefaultAccountActivity
                // Code 241 rebuilds the account list adapter, 922 refreshes the submit button, and
                // every other code is ignored.
                if (code != 241) {
                    if (code == 922) {
                        val binding = activity.rootBinding
                        val viewModel = activity.viewModel as DefaultAccountViewModel
                        binding.submitButton.isEnabled = viewModel.canSubmit
                    }
                } else {
                    val view = activity.recyclerView
                    val viewModel = activity.viewModel as DefaultAccountViewModel
                    view.adapter = DefaultAccountAdapter(viewModel.accounts, activity)
                }
                Unit
            }
            9 -> {
                NotBuilt.call(owner, "moveService") // the built StopDateViewModel holds no moveService, repository or loading state
                /*
                val code = p as Int
                val viewModel = owner as StopDateViewModel
                // Code 210 starts loading, 212 reacts to an account change, and 482 or 483 syncs
                // the selected account id.
                if (code != 210) {
                    if (code != 212) {
                        if (code == 482 || code == 483) {
                            val moveService = viewModel.moveService
                            moveService.selectedAccountId = moveService.selectedAccount()?.accountNumber
                        }
                    } else {
                        if (viewModel.isAccountChanged(viewModel.repository.currentAccount()?.accountNumber)) {
                            // With no current account, the account number becomes an empty string,
                            // and the date and index are reset.
                            viewModel.accountNumber = viewModel.repository.currentAccount()?.accountNumber ?: ""
                            viewModel.selectedDate = null
                            viewModel.selectedIndex = 0
                        }
                        if (viewModel.isFinished()) {
                            if (viewModel.moveService.isMove) {
                                Analytics.log(MoveServiceEvent, MoveServiceEvent.Step.finaled)
                            } else {
                                Analytics.log(StopServiceEvent, StopServiceEvent.Step.finaled)
                            }
                        }
                    }
                } else {
                    ScreenTracker.track(viewModel)
                    // Guarded by isLoading so a repeated 210 does not start a second account load.
                    if (!viewModel.isLoading() && !viewModel.isFinished()) {
                        viewModel.setLoading(true)
                        val accountNumber = viewModel.moveService.selectedAccount()?.accountNumber ?: ""
                        viewModel.repository.loadAccount(accountNumber, ViewModelCallback(13, viewModel))
                    }
                    if (!viewModel.isLoaded && !viewModel.isFinished()) {
                        viewModel.loadData()
                    }
                }
                Unit
                */
            }
            10 -> {
                NotBuilt.call(owner, "BackingMap") // no file holds it
                /*
                val entry = p as Map.Entry<*, *>
                val map = owner as BackingMap
                val builder = StringBuilder()
                val key = entry.key
                // Self-references print as "(this Map)" instead of recursing into the map's own
                // toString.
                val withKey = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                withKey.append(if (value !== map) value.toString() else "(this Map)").toString()
                */
            }
            11 -> {
                NotBuilt.call(owner, "AnimationFrame") // Compose animation internals (AnimationFrame, Converters): no file holds them
                /*
                val frame = p as AnimationFrame
                val value = frame.valueState.value
                // The velocity is passed on as a Float, not as the animation vector.
                val velocity = Converters.floatConverter.convertFromVector(frame.velocityVector)
                (owner as (Any?, Any?) -> Any?).invoke(value, velocity)
                Unit
                */
            }
            else -> {
                NotBuilt.call(owner, "ViewModelScope") // app.billing.navigation.ViewModelScope: no file holds it
                /*
                val result = p as ViewModelScope?
                val activity: Activity = owner as BillingActivity
                // A null result finishes the activity without setting a result.
                if (result != null) {
                    val intent = Intent()
                    // Only AutoPay results are expected here; any other subtype throws.
                    if (result !is ViewModelScope.AutoPay) {
                        throw NoWhenBranchMatchedException()
                    }
                    intent.putExtra("autoPayStatus", result.status)
                    // -1 is Activity.RESULT_OK.
                    activity.setResult(-1, intent)
                }
                activity.finish()
                Unit
                */
            }
        }
    }
}
