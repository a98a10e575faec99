package com.zalbetia.dxa.core.features;

import coroutines.MutableStateFlow;
import coroutines.StateFlow;
import coroutines.StateFlowKt;

/**
 * Process-wide session replay flows. Each getter returns the same object as its mutable twin,
 * typed as a read-only StateFlow.
 */
public final class FeatureSessionReplayKt {
   public static final MutableStateFlow originalBitmapState;
   public static final MutableStateFlow originalBitmapFlow;
   public static final MutableStateFlow scaledBitmapState;
   public static final MutableStateFlow scaledBitmapFlow;
   public static final MutableStateFlow devicePixelRatioState;
   public static final MutableStateFlow devicePixelRatio;

   public static final StateFlow<OriginalBitmap> getOriginalBitmapFlow() {
      return originalBitmapFlow;
   }

   public static final StateFlow<ScaledBitmap> getScaledBitmapFlow() {
      return scaledBitmapFlow;
   }

   public static final StateFlow<Float> getDevicePixelRatio() {
      return devicePixelRatio;
   }

   static {
      OriginalBitmap initialOriginalBitmap = new OriginalBitmap(0, 0, 3, null);
      MutableStateFlow originalFlow = StateFlowKt.MutableStateFlow(initialOriginalBitmap);
      // Both fields hold one flow, so a value set through the state field is what flow readers
      // observe.
      originalBitmapState = originalFlow;
      originalBitmapFlow = originalFlow;
      ScaledBitmap initialScaledBitmap = new ScaledBitmap(0, 0, 3, null);
      MutableStateFlow scaledFlow = StateFlowKt.MutableStateFlow(initialScaledBitmap);
      scaledBitmapState = scaledFlow;
      scaledBitmapFlow = scaledFlow;
      // The ratio starts at 1.0, so sizes scaled by it stay unchanged until another ratio is set.
      MutableStateFlow ratioFlow = StateFlowKt.MutableStateFlow(1.0F);
      devicePixelRatioState = ratioFlow;
      devicePixelRatio = ratioFlow;
   }
}
