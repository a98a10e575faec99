/*
 * Stores the sessions list and resume label of BatchOrchestrator.fetchCandidateScreens while it is
 * suspended. On resume, invokeSuspend keeps the value in result and sets the high bit of label. It
 * then calls fetchCandidateScreens again, passing only this continuation.
 */
package com.zalbetia.dxa.core.batch;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of BatchOrchestrator.fetchCandidateScreens.
public final class OrchestratorSessionsContinuation extends ContinuationImpl {
    public final BatchOrchestrator owner;

    public OrchestratorSessionsContinuation(BatchOrchestrator inst, Continuation continuation) {
        super(continuation);
        this.owner = inst;
    }

    public Object result;

    public ArrayList sessions;

    public int label;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchCandidateScreens(this);
    }
}
