/*
 * Holds the suspended state of AutoPayViewModel.enrollAutoPay. Each resume stores the incoming
 * result, flags labelBits and calls enrollAutoPay again, passing this object back as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.autopay

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.draratix.mobile.ui.billing.autopay.AutoPayViewModel",
    f = "AutoPayViewModel.kt",
    l = [408, 414, 420, 448, 455, 460],
    m = "enrollAutoPay"
)
class EnrollAutoPayContinuation(
    val viewModel: AutoPayViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var savedViewModel: AutoPayViewModel? = null
    var result: Any? = null
    var labelBits: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The OR keeps any bits already in labelBits and only adds the sign bit, which marks the
        // next enrollAutoPay call as a resumption.
        labelBits = labelBits or Int.MIN_VALUE
        return viewModel.enrollAutoPay(this)
    }
}
