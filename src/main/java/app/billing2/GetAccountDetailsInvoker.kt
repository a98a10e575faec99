/*
 * Runs one getAccountDetails request on the repository's network API as a one-argument suspend
 * function. invoke makes a fresh copy tied to the caller's continuation and starts it. The copy's
 * label then moves from 0 to 1, and a later resume returns the API result or rethrows its failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing2

import billing.AccountDetailsOptions.AccountDetailsSection
import java.util.EnumSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

// Suspend lambda that calls getAccountDetails on the network API with one flag per requested section
class GetAccountDetailsInvoker(
    val repository: AccountRepositoryImpl,
    val accountId: String,
    val sections: EnumSet<AccountDetailsSection>,
    completion: Continuation<Unit>?,
) : SuspendLambda(1, completion = completion as Continuation<Any?>?), Function1<Continuation<Unit>, Any?> {
    /**
     * 0 means the request has not been sent; 1 means it has, and the next resume carries its
     * outcome.
     */
    var label = 0

    override fun invoke(completion: Continuation<Unit>): Any? {
        // The work runs on the new instance from create, so this object's own label stays at 0.
        return (this.create(completion) as GetAccountDetailsInvoker).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return GetAccountDetailsInvoker(repository, accountId, sections, completion as Continuation<Unit>?)
    }

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val result = resumeResult
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // This is set before the call, because the API may resume this continuation as
                // soon as it suspends, and that resume must land in branch 1.
                this.label = 1
                // Each flag is true when its section is in sections, and the fourth flag is always
                // false; for {Summary, Alerts} the flags are true, false, false, false, true.
                val response = repository.networkManager.api().getAccountDetails(accountId, sections.contains(AccountDetailsSection.Summary), sections.contains(
                    AccountDetailsSection.Payments), sections.contains(
                    AccountDetailsSection.Budget), false, sections.contains(
                    AccountDetailsSection.Alerts), this as Continuation<Unit>)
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
