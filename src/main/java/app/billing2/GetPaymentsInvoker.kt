/*
 * Runs one getPayments request for accountId on the repository's network API as a one-argument
 * suspend function. invoke starts a fresh copy made by create. That copy returns the response at
 * once, or reports suspension and later returns or rethrows the resumed outcome in branch 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

// Suspend lambda that calls getPayments on the network API
class GetPaymentsInvoker(
    val repository: AccountRepositoryImpl,
    val accountId: String,
    completion: Continuation<Unit>?,
) : SuspendLambda(1, completion = completion as Continuation<Any?>?), Function1<Continuation<Unit>, Any?> {
    /**
     * 0 means the request has not been sent; 1 means the next resume carries its outcome.
     */
    var label = 0

    override fun invoke(completion: Continuation<Unit>): Any? {
        return (this.create(completion) as GetPaymentsInvoker).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return GetPaymentsInvoker(repository, accountId, completion as Continuation<Unit>?)
    }

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val result = resumeResult
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // This is set before the call, so a resume that arrives right after suspension
                // takes branch 1 and does not send the request again.
                this.label = 1
                val response = repository.networkManager.api().getPayments(accountId, this as Continuation<Unit>)
                // Identity check against the suspension marker; any other value, including null,
                // is the finished response.
                if (response === coroutine_suspended) {
                    return coroutine_suspended
                }
                return response
            }
            1 -> {
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
