/*
 * Keeps the resume state for AutoPayViewModel.fetchAutoPayInfo. result holds the value the
 * suspended step resumed with and label holds the step. invokeSuspend then calls fetchAutoPayInfo
 * again with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.autopay

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/** Continuation of [AutoPayViewModel]'s fetchAutoPayInfo suspend function. */
@DebugMetadata(sourceFile = "AutoPayViewModel.kt", lineNumbers = [317], methodName = "fetchAutoPayInfo", className = "com.draratix.mobile.ui.billing.autopay.AutoPayViewModel")
class AutoPayInfoContinuation(val viewModel: AutoPayViewModel, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var autoPayViewModel: AutoPayViewModel? = null
    var result: Any? = null
    var label = 0
    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // Int.MIN_VALUE is the sign bit alone, so the OR sets that bit and keeps the low 31 bits;
        // for example, label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return AutoPayViewModel.fetchAutoPayInfo(viewModel, this)
    }
}
