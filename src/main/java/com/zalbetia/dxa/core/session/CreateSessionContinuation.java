/*
 * Saves the state of a suspended CreateSession.create call so it can be resumed: the customer and
 * multiplatform fields, the step label and the value delivered on resumption.
 */
package com.zalbetia.dxa.core.session;

import com.zalbetia.dxa.common.internal.models.Customer;
import com.zalbetia.dxa.common.internal.models.Multiplatform;

import continuation.Continuation;

import coroutinemeta.ContinuationImpl;

public final class CreateSessionContinuation extends ContinuationImpl {
   public Customer customer;
   public Multiplatform multiplatform;
   public Object result;
   public int label;
   public final CreateSession session;

   public CreateSessionContinuation(CreateSession session, Continuation completion) {
      super(completion);
      this.session = session;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // flags the call below as a resumption rather than a fresh call
      this.label |= Integer.MIN_VALUE;
      // Passes null for the three leading arguments and this continuation as the last one, and
      // hands back create's return value unchanged.
      return this.session.create(null, null, null, this);
   }
}
