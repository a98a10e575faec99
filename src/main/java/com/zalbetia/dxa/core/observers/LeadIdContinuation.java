/*
 * Carries the resume state of a paused LocalLeadId.getOrCreate call, and on resume calls
 * getOrCreate again on the same instance with itself as the continuation.
 */
package com.zalbetia.dxa.core.observers;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

public final class LeadIdContinuation extends ContinuationImpl {
   /**
    * Writable and separate from the final localLeadId below, so it can hold an instance across the
    * pause.
    */
   public LocalLeadId pendingLeadId;
   public Object result;
   public int label;
   public final LocalLeadId localLeadId;

   public LeadIdContinuation(LocalLeadId localLeadId, Continuation completion) {
      super(completion);
      this.localLeadId = localLeadId;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      return this.localLeadId.getOrCreate(this);
   }
}
