/*
 * Saves the custom dimension and screen of a paused FeatureCustomDimension.sendCustomDimension
 * call; invokeSuspend records the value it was woken with, flags the label and calls that method
 * again on the same feature.
 */
package com.zalbetia.dxa.core.features;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

import com.zalbetia.dxa.common.entity.CustomDimension;
import com.zalbetia.dxa.common.internal.models.Screen;

public final class CustomDimensionContinuation extends ContinuationImpl {
   public CustomDimension customDimension;
   public Screen screen;
   public Object result;
   public int label;
   /**
    * Final, so every resume of this continuation reaches the same feature instance.
    */
   public final FeatureCustomDimension feature;

   public CustomDimensionContinuation(FeatureCustomDimension feature, Continuation completion) {
      super(completion);
      this.feature = feature;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored before re-entry so the resumed call can read the value or failure it was woken
      // with.
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      return this.feature.sendCustomDimension(null, this);
   }
}
