/*
 * Holds the suspended state of AutoPayViewModel.fetchAccountDetails. A resume saves the result,
 * flags labelBits and re-enters fetchAccountDetails with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing.autopay

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    c = "com.draratix.mobile.ui.billing.autopay.AutoPayViewModel",
    f = "AutoPayViewModel.kt",
    l = [293],
    m = "fetchAccountDetails"
)
class FetchAccountDetailsContinuation(
    val viewModel: AutoPayViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var savedViewModel: AutoPayViewModel? = null
    var result: Any? = null
    var labelBits: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The OR keeps existing bits and adds only the sign bit, which marks the re-entry as a
        // resumption rather than a new call.
        labelBits = labelBits or Int.MIN_VALUE
        return viewModel.fetchAccountDetails(this)
    }
}
