/*
 * Carries the locals of BatchDataCreator.getBatch across suspensions: the session, batch id,
 * offset, total and size counters, collected items, a file and a timestamp. invokeSuspend flags
 * label and re-enters getBatch through owner with this object.
 */
package com.zalbetia.dxa.core.batch;

import com.zalbetia.dxa.common.internal.models.Session;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of BatchDataCreator.getBatch.
public final class BatchCreateContinuation extends ContinuationImpl {
    public final BatchDataCreator owner;

    public BatchCreateContinuation(BatchDataCreator inst, Continuation continuation) {
        super(continuation);
        this.owner = inst;
    }

    public Session session;

    public String batchId;

    public long offset;

    public long total;

    public long size;

    public ArrayList items;

    public File file;

    public Long timestamp;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // invokeSuspend cannot declare checked exceptions, so any exception from getBatch is
        // routed through rethrow.
        try {
            return owner.getBatch(null, 0L, null, 0L, null, 0L, this);
        } catch (Exception e) {
            throw BatchCreateContinuation.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
