/*
 * Saves the goal name, screen and numeric value of a paused FeatureGoal.sendGoalInformation call,
 * and on resume calls that method again on the same feature, passing itself as the continuation.
 */
package com.zalbetia.dxa.core.features;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

import com.zalbetia.dxa.common.internal.models.Screen;

public final class GoalContinuation extends ContinuationImpl {
   public String name;
   public Screen screen;
   /**
    * Kept as a primitive double, so no boxing is needed to carry it across the pause.
    */
   public double value;
   public Object result;
   public int label;
   public final FeatureGoal feature;

   public GoalContinuation(FeatureGoal feature, Continuation completion) {
      super(completion);
      this.feature = feature;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the state machine.
      this.label |= Integer.MIN_VALUE;
      return this.feature.sendGoalInformation(null, 0.0D, 0L, this);
   }
}
