package com.zalbetia.dxa.core.observers;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

import com.zalbetia.dxa.common.internal.models.Session;

import java.util.Iterator;

/**
 * Keeps the current session and the iterator over the rest across a suspension, so
 * uploadSession can continue the loop where it paused.
 */
public final class UploadSessionsIteratorContinuation extends ContinuationImpl {
   public Session session;
   public Iterator iterator;
   public Object result;
   public int label;
   public final UploadPreviousSessions sessions;

   public UploadSessionsIteratorContinuation(UploadPreviousSessions sessions, Continuation completion) {
      super(completion);
      this.sessions = sessions;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      return this.sessions.uploadSession(null, this);
   }
}
