/*
 * Saves the screen of a paused UploadPreviousSessions.uploadScreen call, and on resume calls
 * uploadScreen again on the same instance with itself as the continuation.
 */
package com.zalbetia.dxa.core.observers;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

import com.zalbetia.dxa.common.internal.models.Screen;

public final class UploadScreenContinuation extends ContinuationImpl {
   public Screen screen;
   public Object result;
   public int label;
   /**
    * Final and set at construction, so every resume calls into this same UploadPreviousSessions
    * object.
    */
   public final UploadPreviousSessions sessions;

   public UploadScreenContinuation(UploadPreviousSessions sessions, Continuation completion) {
      super(completion);
      this.sessions = sessions;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      return this.sessions.uploadScreen(null, null, this);
   }
}
