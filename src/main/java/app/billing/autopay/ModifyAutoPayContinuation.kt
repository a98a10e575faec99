/*
 * Keeps the resume state for AutoPayViewModel.modifyAutoPay. result holds the last resumed value
 * and label the step, and invokeSuspend calls modifyAutoPay again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.autopay

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(sourceFile = "AutoPayViewModel.kt", lineNumbers = [491, 497, 503, 527, 532, 541, 546], methodName = "modifyAutoPay", className = "com.draratix.mobile.ui.billing.autopay.AutoPayViewModel")
class ModifyAutoPayContinuation(val viewModel: AutoPayViewModel, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var autoPayViewModel: AutoPayViewModel? = null
    var result: Any? = null
    var label = 0
    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // Setting the sign bit keeps the step in the low bits; for example, label 0 becomes
        // Int.MIN_VALUE.
        label = label or Int.MIN_VALUE
        return AutoPayViewModel.modifyAutoPay(viewModel, this)
    }
}
