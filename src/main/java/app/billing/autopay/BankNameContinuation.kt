/*
 * Keeps the resume state for AutoPayViewModel.fetchBankName. invokeSuspend stores the resumed
 * value in result, sets the sign bit of label and calls fetchBankName again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.autopay

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(sourceFile = "AutoPayViewModel.kt", lineNumbers = [375], methodName = "fetchBankName", className = "com.draratix.mobile.ui.billing.autopay.AutoPayViewModel")
class BankNameContinuation(val viewModel: AutoPayViewModel, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var autoPayViewModel: AutoPayViewModel? = null
    var result: Any? = null
    var label = 0
    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        label = label or Int.MIN_VALUE
        // The middle argument is passed as null on every resume; only viewModel and this
        // continuation go in.
        return AutoPayViewModel.fetchBankName(viewModel, null, this)
    }
}
