/*
 * Seeds PreferenceRepositoryImpl's two state flows when started with a CoroutineScope. It sets the
 * environment state to PRODUCTION, then waits for the first project prefix read from settings
 * through an EnumSettingFlow and puts it into the prefix state. The prefix state flow is kept in
 * the result field across that wait, and label 2 sends the resume to the step that writes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing2

import app.flows.first
import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment
import app.settings3.EnumSettingFlow
import app.settings3.ProjectPrefixKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

// Suspend lambda run by PreferenceRepositoryImpl's init: sets the service environment and loads the stored project prefix
class PreferenceInitCollector(
    val repository: PreferenceRepositoryImpl,
    completion: Continuation<Unit>?,
) : SuspendLambda(2, completion = completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * This holds the state flow to update after a resume. It is written just before first is
     * called and read back in branch 2.
     */
    var result: MutableStateFlow<*>? = null
    var label = 0

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        val result = resumeResult
        val environmentState: MutableStateFlow<ServiceEnvironment>
        val environment: ServiceEnvironment
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                environmentState = repository.serviceEnvironmentState
                environment = ServiceEnvironment.PRODUCTION
            }
            1 -> {
                environmentState = this.result as MutableStateFlow<ServiceEnvironment>
                environment = (result.getOrThrow() as ServiceEnvironment?) ?: ServiceEnvironment.STAGE
            }
            2 -> {
                val stateFlow = this.result as MutableStateFlow<ProjectPrefix>
                // A null first value sets the prefix to NONE instead of storing null.
                stateFlow.value = (result.getOrThrow() as ProjectPrefix?) ?: ProjectPrefix.NONE
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The environment is set before the prefix is read, so it is in place even while the
        // prefix wait is suspended.
        environmentState.value = environment
        val stateFlow = repository.projectPrefixState
        val preferenceSettings = repository.settings
        val invokable = EnumSettingFlow(preferenceSettings.observe(ProjectPrefixKey))
        // Both fields must be set before first runs, because a resume can come at any time after
        // it suspends, and that resume reads them.
        this.result = stateFlow
        this.label = 2
        val prefix = invokable.first(this)
        if (prefix === coroutine_suspended) {
            return coroutine_suspended
        }
        // This runs only when first returns without suspending, and it applies the same
        // null-to-NONE fallback as branch 2.
        stateFlow.value = (prefix as ProjectPrefix?) ?: ProjectPrefix.NONE
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PreferenceInitCollector(repository, completion as Continuation<Unit>?)
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (this.create(value, completion) as PreferenceInitCollector).invokeSuspend(Result.success(Unit))
    }
}
