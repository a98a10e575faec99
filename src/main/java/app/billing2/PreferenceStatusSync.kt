/*
 * Writes the repository's project prefix to settings whenever it changes. When started with a
 * CoroutineScope, it collects projectPrefixState with a StatusEmitter that stores each value's
 * name under ProjectPrefixKey. A state flow gives a new collector its current value first, so the
 * current prefix is stored as soon as collection starts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing2

import app.settings.ProjectPrefix
import app.settings3.ProjectPrefixKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.KotlinNothingValueException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// Suspend lambda that stores every ProjectPrefix emitted by the repository's state flow
class PreferenceStatusSync(
    val repository: PreferenceRepositoryImpl,
    completion: Continuation<Unit>?
) : SuspendLambda(2, completion = completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val result = resumeResult
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val values = repository.projectPrefixState
                val flowCollector = StatusEmitter(repository)
                this@PreferenceStatusSync.label = 1
                // Collecting a state flow never completes normally
                values.collect(flowCollector, this@PreferenceStatusSync)
                // The return value of collect is not checked; this branch always reports
                // suspension.
                return coroutine_suspended
            }
            1 -> {
                result.getOrThrow()
                // A failed resume is rethrown by getOrThrow; a successful one ends in
                // KotlinNothingValueException.
                throw KotlinNothingValueException()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PreferenceStatusSync(repository, completion as Continuation<Unit>?)
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        (create(value, completion) as PreferenceStatusSync).invokeSuspend(Result.success(Unit))
        // This reports suspension no matter what the started copy returned, so callers never see
        // this lambda finish on its own.
        return COROUTINE_SUSPENDED
    }

    class StatusEmitter(
        val repository: PreferenceRepositoryImpl
    ) : FlowCollector<ProjectPrefix> {
        /**
         * Stores the enum constant's name, so NONE is saved as the string "NONE".
         */
        override suspend fun emit(value: ProjectPrefix) {
            val preferenceSettings = repository.settings
            preferenceSettings.put(
                ProjectPrefixKey,
                value.name
            )
        }
    }
}
