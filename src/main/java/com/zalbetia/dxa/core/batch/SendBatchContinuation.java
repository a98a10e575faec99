/*
 * Keeps BatchOrchestrator.sendBatch's screen, a pending value and an intermediate result alive
 * while it is suspended. invokeSuspend stores the resumed value in batchResult rather than result,
 * flags label and calls sendBatch again on owner with this object.
 */
package com.zalbetia.dxa.core.batch;

import com.zalbetia.dxa.common.internal.models.Screen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of BatchOrchestrator.sendBatch.
public final class SendBatchContinuation extends ContinuationImpl {
    public final BatchOrchestrator owner;

    public SendBatchContinuation(BatchOrchestrator inst, Continuation continuation) {
        super(continuation);
        this.owner = inst;
    }

    public Object batchResult;

    public Screen screen;

    public Object pending;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.batchResult = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.sendBatch(null, null, 0L, this);
    }
}
