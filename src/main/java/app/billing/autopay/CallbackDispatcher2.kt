/*
 * Dispatches a one-argument callback to one of nine behaviours chosen by kind, casting target,
 * source and the invoked value to whatever that case expects. Cases 0 and 5 write Compose
 * MutableState, case 3 places layout children, case 7 reacts to result codes in a start-service
 * fragment, and the default case sends terms actions to a view model's coroutine scope. Case 2
 * returns its delegate's result; every other case returns Unit.
 */
package app.billing.autopay

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.common.ActionCallback
import app.move.MoveServiceViewModel
import app.payment2.PaymentState
import app.ui.binding.StartServiceBinding
import app.util.CallbackInvoker
import com.draratix.mobile.ui.common.container.DraratixButtonInputWrapper
import com.draratix.mobile.ui.more.moving.move_service.MoveServiceActivity
import com.draratix.mobile.ui.more.moving.move_service.StartServiceFragment
import com.google.android.gms.internal.measurement.Y1_2
import com.zalbetia.dxa.buildercommon.ZalbetiaDXAImpl
import terms.ProcessTermsAction
import terms.TermsAction
import terms.TermsViewModel

class CallbackDispatcher2(
    val target: Any?,
    val kind: Int,
    val source: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes kind to 5 and swaps the argument order: target becomes the initialized flag and source
     * the callback that case 5 may run.
     */
    constructor(source: () -> Any?, target: MutableState<Boolean>) : this(target, 5, source)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A Custom date is not written to source; target is set to true instead, so the
                // stored setting stays unchanged.
                val setting = value as PaymentState.DateSetting
                if (setting is PaymentState.DateSetting.Custom) {
                    (target as MutableState<Boolean>).value = true
                } else {
                    (source as MutableState<PaymentState.DateSetting>).value = setting
                }
            }

            1 -> {
                val holder = target as C.g1_2
                // The held value is read and reset to 0 before the callback runs, so each amount
                // is delivered only once; e.g. e = 3.5 passes 3.5 and leaves 0.
                val delta = holder.e
                holder.e = 0.0f
                (source as (Float) -> Any?).invoke(delta)
            }

            2 -> return ZalbetiaDXAImpl.a(
                target as androidx.lifecycle.r_2,
                source as () -> Any?,
                value as app.compose.runtime.I_2,
            )

            3 -> {
                val scope = value as androidx.compose.ui.layout.y_2.a_2
                // Entries in target are placed at their stored offset, and entries in source at
                // the result of an optional offset lambda, or at 0L when the lambda is null.
                // Either list may be null, and a null list is skipped.
                val placed = target as ArrayList<Pair<Any?, Any?>>?
                if (placed != null) {
                    for (index in 0 until placed.size) {
                        val entry = placed[index]
                        androidx.compose.ui.layout.y_2.a_2.v(
                            scope,
                            entry.first as androidx.compose.ui.layout.y_2,
                            (entry.second as q1.j_2).a,
                        )
                    }
                }
                val deferred = source as ArrayList<Pair<Any?, Any?>>?
                if (deferred != null) {
                    for (index in 0 until deferred.size) {
                        val entry = deferred[index]
                        val placeable = entry.first as androidx.compose.ui.layout.y_2
                        val offset = entry.second as (() -> Any?)?
                        androidx.compose.ui.layout.y_2.a_2.v(
                            scope,
                            placeable,
                            if (offset != null) (offset() as q1.j_2).a else 0L,
                        )
                    }
                }
            }

            4 -> {
                val receiver = value as b1.E_2
                // Wraps source in an ActionCallback and hands it, together with the label held in
                // target, to the receiver.
                val action = ActionCallback(2, source as () -> Any?)
                val label = target as String
                receiver.a(b1.n_2.b, b1.a_2(label, action))
            }

            5 -> {
                val focusState = value as app.focus2.D_2
                val initialized = target as MutableState<Boolean>
                // The first call only marks target as initialized, so source never runs on it;
                // later calls run source when focusState.a() returns false.
                if (!initialized.value) {
                    initialized.value = true
                } else if (!focusState.a()) {
                    (source as () -> Any?).invoke()
                }
            }

            6 -> (target as fa.c_2).a(null)

            7 -> {
                val code = value as Int
                val fragment = source as StartServiceFragment
                // Code 78 proceeds through the activity only if the view model allows it and the
                // fragment still has an activity. The five listed codes reset the input wrapper
                // and refresh the fragment. Any other code is ignored.
                if (code != 78) {
                    if (code == 210 || code == 212 || code == 490 || code == 758 || code == 984) {
                        DraratixButtonInputWrapper.reset((target as StartServiceBinding).inputWrapper)
                        fragment.refreshState()
                    }
                } else {
                    val viewModel = fragment.viewModel as MoveServiceViewModel
                    if (viewModel.canProceed && fragment.activity != null) {
                        (fragment.activity as MoveServiceActivity).proceed()
                    }
                }
            }

            else -> {
                val event = value as TermsAction
                val callback = target as () -> Any?
                if (event is TermsAction.Dismiss) {
                    callback()
                } else {
                    val viewModel = source as TermsViewModel
                    if (event == TermsAction.Accept) {
                        val onResult = CallbackInvoker(6, callback)
                        Y1_2.q(viewModel.viewModelScope, null, null, ProcessTermsAction(event, viewModel, onResult, null), 3)
                    } else {
                        val onResult = C.t_2(6)
                        Y1_2.q(viewModel.viewModelScope, null, null, ProcessTermsAction(event, viewModel, onResult, null), 3)
                    }
                }
            }
        }
        return Unit
    }
}
