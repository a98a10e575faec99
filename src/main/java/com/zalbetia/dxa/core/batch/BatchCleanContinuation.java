/*
 * Holds the state of BatchDataCleaner.clean between suspensions: the batch being cleaned, a long
 * cutoff value, an intermediate result and the resume label. invokeSuspend stores the resumed
 * value in lastResult, not result, flags label and calls clean again with this object.
 */
package com.zalbetia.dxa.core.batch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of BatchDataCleaner.clean.
public final class BatchCleanContinuation extends ContinuationImpl {
    public final BatchDataCleaner owner;

    public BatchCleanContinuation(BatchDataCleaner inst, Continuation continuation) {
        super(continuation);
        this.owner = inst;
    }

    public Object lastResult;

    public BatchData batch;

    public long cutoff;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.lastResult = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.clean(null, this);
    }
}
