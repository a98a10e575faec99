/*
 * Turns a ScrollData and a TouchEvent into a Pair through the three-argument invoke, which copies
 * both into a new mapper and calls invokeSuspend at once, so no suspension takes place.
 */
package com.zalbetia.dxa.core.observers;

import continuation.Continuation;

import coroutinemeta.SuspendLambda;

import functions.Function3;

import com.zalbetia.dxa.common.entity.TouchEvent;

import results.Pair;
import results.ResultKt;
import results.Unit;

import suspendintrinsics.CoroutineSingletons;

public final class ScrollTouchPairMapperOne extends SuspendLambda implements Function3 {
   public ScrollData scrollData;
   public TouchEvent touchEvent;

   public ScrollTouchPairMapperOne(Continuation completion) {
      super(3, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Throws only when handed a failed result; the Unit.INSTANCE passed by invoke is not one.
      ResultKt.throwOnFailure($result);
      ScrollData it = this.scrollData;
      TouchEvent u = this.touchEvent;
      // Inputs s and t give Pair(s, t); neither is checked for null, so null goes into the Pair
      // unchanged.
      return new Pair<>(it, u);
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      ScrollData scroll = (ScrollData) p1;
      TouchEvent touch = (TouchEvent) p2;
      Continuation completion = (Continuation) p3;
      // Building a new mapper per call keeps one call's inputs from being overwritten by another
      // call.
      ScrollTouchPairMapperOne mapper = new ScrollTouchPairMapperOne(completion);
      mapper.scrollData = scroll;
      mapper.touchEvent = touch;
      return mapper.invokeSuspend(Unit.INSTANCE);
   }
}
