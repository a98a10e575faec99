/*
 * Keeps the status code and screen of a paused FeatureHttpError.sendHttpErrorInformation call, and
 * on resume calls that method again on the same feature with itself as the continuation.
 */
package com.zalbetia.dxa.core.features;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

import com.zalbetia.dxa.common.internal.models.Screen;

public final class HttpErrorContinuation extends ContinuationImpl {
   /**
    * Stored as a plain int so the resumed call can read it.
    */
   public int code;
   public Screen screen;
   public Object result;
   public int label;
   public final FeatureHttpError feature;

   public HttpErrorContinuation(FeatureHttpError feature, Continuation completion) {
      super(completion);
      this.feature = feature;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      return this.feature.sendHttpErrorInformation(0, this);
   }
}
