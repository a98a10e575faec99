/*
 * Starts collecting the session's session id flow in the coroutine scope it is invoked with.
 * invoke creates a new collector for the same session, stores the scope in value and runs
 * invokeSuspend immediately, while create only builds and stores. invokeSuspend joins the flow
 * with a new SessionIdEmitter, launches that in the scope, then returns Unit at once.
 */
package com.zalbetia.dxa.core.session;

import A.I_2;

import Z9.M_2;
import Z9.j0_2;

import coroutinescope.CoroutineScope;

import coroutinemeta.SuspendLambda;

import functions.Function2;

import results.ResultKt;
import results.Unit;

import suspendintrinsics.CoroutineSingletons;

import continuation.Continuation;

public final class SessionIdCollector extends SuspendLambda implements Function2 {
   public Object value;
   public final CreateSession session;

   public SessionIdCollector(CreateSession session, Continuation completion) {
      super(2, completion);
      this.session = session;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons $isInvokeSuspendImpl = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the result passed in carries a failure, before the scope is read.
      ResultKt.throwOnFailure($result);
      CoroutineScope $this$launch$iv = (CoroutineScope)this.value;
      j0_2 sessionIdFlow = this.session.sessionIdFlow;
      // The emitter shares this collector's session and gets a null completion.
      SessionIdEmitter emitter = new SessionIdEmitter(this.session, null);
      // runs the emitter for every session id the flow sends, within this scope
      I_2.J(new M_2(sessionIdFlow, emitter), $this$launch$iv);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      SessionIdCollector collector = new SessionIdCollector(this.session, completion);
      collector.value = value;
      return collector;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      CoroutineScope scope = (CoroutineScope)value;
      SessionIdCollector collector = new SessionIdCollector(this.session, (Continuation)completion);
      collector.value = scope;
      return collector.invokeSuspend(Unit.INSTANCE);
   }
}
