/*
 * Keeps the sampling value and resume state of a suspended SamplingExtKt.save call; on resume it
 * calls the static save again, passing itself as the last argument.
 */
package com.zalbetia.dxa.core.ext;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

import com.zalbetia.dxa.common.internal.models.Sampling;

public final class SaveSamplingContinuation extends ContinuationImpl {
   public Sampling sampling;
   public Object result;
   /**
    * The top bit is set on resume; the lower bits keep the value they had before.
    */
   public int label;

   public SaveSamplingContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      return SamplingExtKt.save(null, 0L, null, 0L, null, null, this);
   }
}
