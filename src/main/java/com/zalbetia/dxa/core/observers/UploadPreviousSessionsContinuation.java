/*
 * Carries the resume state of a paused UploadPreviousSessions.uploadPreviousSessions call, and on
 * resume calls that method again on the same instance with itself as the continuation.
 */
package com.zalbetia.dxa.core.observers;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

public final class UploadPreviousSessionsContinuation extends ContinuationImpl {
   public Object pending;
   public Object result;
   /**
    * Setting the sign bit on resume leaves the lower bits as they were: label 2 becomes
    * Integer.MIN_VALUE + 2.
    */
   public int label;
   public final UploadPreviousSessions sessions;

   public UploadPreviousSessionsContinuation(UploadPreviousSessions sessions, Continuation completion) {
      super(completion);
      this.sessions = sessions;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      return this.sessions.uploadPreviousSessions(this);
   }
}
