/*
 * Continuation object that re-enters PaymentViewModel.fetchAccountDetails when resumed:
 * invokeSuspend saves the resume result, sets label's top bit, then passes itself back to that
 * method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchAccountDetailsContinuation(
    val viewModel: PaymentViewModel,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var spilledViewModel: PaymentViewModel? = null

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return viewModel.fetchAccountDetails(this)
    }
}
