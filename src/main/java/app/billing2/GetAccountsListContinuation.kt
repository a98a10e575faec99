/*
 * Holds the state of a suspended AccountRepositoryImpl.getAccountsList call; a resume stores the
 * Result in result and calls getAccountsList again with this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation for AccountRepositoryImpl.getAccountsList
class GetAccountsListContinuation(
    val repository: AccountRepositoryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /** Result Storage */          var result: Any? = null
    var label = 0

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        result = resumeResult
        // The or keeps the stored state number and adds only the sign bit, so label 1 becomes
        // -2147483647.
        label = label or Integer.MIN_VALUE
        return repository.getAccountsList(this)
    }
}
