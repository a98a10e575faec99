/*
 * Preserves the progress of BatchOrchestrator.runLoop over its sessions between suspensions: the
 * iterator, the current session and a long index. On resume the value is stored in result and
 * label's high bit is set. runLoop is then re-entered with this object, so iteration continues
 * from the saved iterator position.
 */
package com.zalbetia.dxa.core.batch;

import com.zalbetia.dxa.common.internal.models.Session;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of BatchOrchestrator.runLoop.
public final class SessionIterationContinuation extends ContinuationImpl {
    public final BatchOrchestrator owner;

    public SessionIterationContinuation(BatchOrchestrator inst, Continuation continuation) {
        super(continuation);
        this.owner = inst;
    }

    public Object result;

    public Iterator iterator;

    public Session session;

    public long index;

    public int label;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.runLoop(0L, this);
    }
}
