/*
 * Holds the state of a paused ConfigServiceImpl.initialize call between suspensions, and on resume
 * re-enters initialize with itself so the call can pick up from its saved label.
 */
package com.zalbetia.dxa.core.config;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

public final class InitializeContinuation extends ContinuationImpl {
   public Object pending;
   public Object state;
   public Object result;
   /**
    * OR-ing in Integer.MIN_VALUE sets only the sign bit, so label 1 becomes Integer.MIN_VALUE + 1.
    */
   public int label;
   public final ConfigServiceImpl service;

   public InitializeContinuation(ConfigServiceImpl service, Continuation completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      return this.service.initialize(null, this);
   }
}
