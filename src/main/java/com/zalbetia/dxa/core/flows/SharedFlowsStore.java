package com.zalbetia.dxa.core.flows;

import coroutines.MutableSharedFlow;
import coroutines.SharedFlowFactory;

/**
 * Holds shared flows of Long values for screenshots and scrolls. The same factory arguments build
 * both, so they behave alike.
 */
public final class SharedFlowsStore {
   public final MutableSharedFlow screenshotsMutableSharedFlow = SharedFlowFactory.create(6, null);
   public final MutableSharedFlow scrollsMutableSharedFlow = SharedFlowFactory.create(6, null);

   public final MutableSharedFlow<Long> getScreenshotsMutableSharedFlow() {
      return this.screenshotsMutableSharedFlow;
   }

   public final MutableSharedFlow<Long> getScrollsMutableSharedFlow() {
      return this.scrollsMutableSharedFlow;
   }
}
