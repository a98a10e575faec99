/*
 * Keeps the resume state for AutoPayViewModel.fetchWalletItems. invokeSuspend stores the resumed
 * value in result, marks label's sign bit and calls fetchWalletItems again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.autopay

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(sourceFile = "AutoPayViewModel.kt", lineNumbers = [343], methodName = "fetchWalletItems", className = "com.draratix.mobile.ui.billing.autopay.AutoPayViewModel")
class WalletItemsContinuation(val viewModel: AutoPayViewModel, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var autoPayViewModel: AutoPayViewModel? = null
    var result: Any? = null
    var label = 0
    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // The OR keeps the low 31 bits, so label 2 becomes -2147483646.
        label = label or Int.MIN_VALUE
        return AutoPayViewModel.fetchWalletItems(viewModel, this)
    }
}
