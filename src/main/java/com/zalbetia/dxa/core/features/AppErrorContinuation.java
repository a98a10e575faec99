/*
 * Carries the message and screen of a suspended FeatureAppError.sendAppErrorInformation call
 * across a pause, and on resume re-enters that method on the same feature instance with itself as
 * the continuation.
 */
package com.zalbetia.dxa.core.features;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

import com.zalbetia.dxa.common.internal.models.Screen;

public final class AppErrorContinuation extends ContinuationImpl {
   public String message;
   public Screen screen;
   public Object result;
   public int label;
   /**
    * Set once at construction, so every resume calls back into this same feature object.
    */
   public final FeatureAppError feature;

   public AppErrorContinuation(FeatureAppError feature, Continuation completion) {
      super(completion);
      this.feature = feature;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      return this.feature.sendAppErrorInformation(null, this);
   }
}
