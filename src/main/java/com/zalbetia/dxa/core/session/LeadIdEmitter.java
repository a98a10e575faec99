/*
 * Handles one lead id from the flow. An empty string is ignored, and any other string makes the
 * session emit through a new LeadIdCallback. Each invoke builds a fresh emitter holding the id and
 * runs it at once.
 */
package com.zalbetia.dxa.core.session;

import flowlayout.LeadIdCallback;

import continuation.Continuation;

import coroutinemeta.SuspendLambda;

import functions.Function2;

import results.ResultKt;
import results.Unit;

import suspendintrinsics.CoroutineSingletons;

public final class LeadIdEmitter extends SuspendLambda implements Function2 {
   public Object value;
   public final CreateSession session;

   public LeadIdEmitter(CreateSession session, Continuation completion) {
      super(2, completion);
      this.session = session;
   }

   public static final boolean alwaysTrue(boolean value) {
      return true;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons $isInvokeSuspendImpl = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure carried by the resumption result before the id is read.
      ResultKt.throwOnFailure($result);
      // For example "" does nothing, while "a1" calls shouldEmitLeadId once. A value that is not a
      // String fails the cast with ClassCastException.
      if (((String)this.value).length() > 0) {
         this.session.shouldEmitLeadId(new LeadIdCallback(7));
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      LeadIdEmitter emitter = new LeadIdEmitter(this.session, completion);
      emitter.value = value;
      return emitter;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      String leadId = (String)value;
      LeadIdEmitter emitter = new LeadIdEmitter(this.session, (Continuation)completion);
      emitter.value = leadId;
      return emitter.invokeSuspend(Unit.INSTANCE);
   }
}
