/*
 * Saves the screen of a paused FeatureScreen.uploadScreen call, and on resume calls uploadScreen
 * again on the same feature, passing itself as the continuation.
 */
package com.zalbetia.dxa.core.features;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

import com.zalbetia.dxa.common.internal.models.Screen;

public final class ScreenContinuation extends ContinuationImpl {
   public Screen screen;
   public Object result;
   public int label;
   public final FeatureScreen feature;

   public ScreenContinuation(FeatureScreen feature, Continuation completion) {
      super(completion);
      this.feature = feature;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      // The casts on null fix which uploadScreen signature gets called.
      return this.feature.uploadScreen((Screen) null, (Continuation) this);
   }
}
