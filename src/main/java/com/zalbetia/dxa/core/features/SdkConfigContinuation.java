/*
 * Saves the SdkConfig of a paused onSdkConfigUpdate call on a FeatureScreen, and on resume calls
 * that method again on the same feature with itself as the continuation.
 */
package com.zalbetia.dxa.core.features;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

import com.zalbetia.dxa.common.internal.models.SdkConfig;

public final class SdkConfigContinuation extends ContinuationImpl {
   public SdkConfig config;
   public Object result;
   public int label;
   public final FeatureScreen feature;

   public SdkConfigContinuation(FeatureScreen feature, Continuation completion) {
      super(completion);
      this.feature = feature;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      // The casts on null select the onSdkConfigUpdate signature that takes an SdkConfig and a
      // Continuation.
      return this.feature.onSdkConfigUpdate((SdkConfig) null, (Continuation) this);
   }
}
