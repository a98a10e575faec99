/*
 * Writes the repository's service environment to settings whenever it changes. When started with a
 * CoroutineScope, it collects serviceEnvironmentState with a StageEmitter that stores each value's
 * name under ServiceEnvironmentKey. A state flow gives a new collector its current value first, so
 * the current environment is stored as soon as collection starts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing2

import app.settings.ServiceEnvironment
import app.settings3.ServiceEnvironmentKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.KotlinNothingValueException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// Suspend lambda that stores every ServiceEnvironment emitted by the repository's state flow
class PreferenceStageSync(
    val repository: PreferenceRepositoryImpl,
    completion: Continuation<Unit>?,
) : SuspendLambda(2, completion = completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label = 0

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val result = resumeResult
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val values = repository.serviceEnvironmentState
                val flowCollector = StageEmitter(repository)
                this.label = 1
                // Collecting a state flow never completes normally
                values.collect(flowCollector, this)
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
        return PreferenceStageSync(repository, completion as Continuation<Unit>?)
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        (this.create(value, completion) as PreferenceStageSync).invokeSuspend(Result.success(Unit))
        // This reports suspension no matter what the started copy returned, so callers never see
        // this lambda finish on its own.
        return COROUTINE_SUSPENDED
    }

    class StageEmitter(
        val repository: PreferenceRepositoryImpl,
    ) : FlowCollector<ServiceEnvironment> {
        /**
         * Stores the enum constant's name, so PRODUCTION is saved as the string "PRODUCTION".
         */
        override suspend fun emit(value: ServiceEnvironment) {
            val preferenceSettings = repository.settings
            preferenceSettings.put(
                ServiceEnvironmentKey,
                value.name)
        }
    }
}
