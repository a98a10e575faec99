/*
 * Pairs a ScrollData with an int as a three-argument suspending function. invoke builds a fresh
 * mapper holding both inputs and runs invokeSuspend at once, which returns Pair(scrollData, value)
 * without suspending.
 */
package com.zalbetia.dxa.core.observers;

import continuation.Continuation;

import coroutinemeta.SuspendLambda;

import functions.Function3;

import results.Pair;
import results.ResultKt;
import results.Unit;

import suspendintrinsics.CoroutineSingletons;

public final class ScrollDataIntMapper extends SuspendLambda implements Function3 {
   public ScrollData scrollData;
   public int value;

   public ScrollDataIntMapper(Continuation completion) {
      super(3, completion);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // invoke always passes Unit.INSTANCE, so this throws only if the mapper is resumed with a
      // failure.
      ResultKt.throwOnFailure($result);
      ScrollData it = this.scrollData;
      int u = this.value;
      Integer boxed = new Integer(u);
      return new Pair<>(it, boxed);
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      ScrollData scroll = (ScrollData) p1;
      // Takes any Number; a Long of 5000000000 is narrowed by intValue to 705032704.
      int intValue = ((Number) p2).intValue();
      Continuation completion = (Continuation) p3;
      // A new instance on every call keeps the inputs of separate calls from overwriting each
      // other.
      ScrollDataIntMapper mapper = new ScrollDataIntMapper(completion);
      mapper.scrollData = scroll;
      mapper.value = intValue;
      return mapper.invokeSuspend(Unit.INSTANCE);
   }
}
