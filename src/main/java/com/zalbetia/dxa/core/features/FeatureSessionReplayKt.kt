package com.zalbetia.dxa.core.features

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Process-wide session replay flows. Each flow is the same object as its mutable twin, typed as a
 * read-only StateFlow.
 */
internal val originalBitmap: MutableStateFlow<OriginalBitmap> = MutableStateFlow(OriginalBitmap())

internal val originalBitmapFlow: StateFlow<OriginalBitmap> = originalBitmap

internal val scaledBitmap: MutableStateFlow<ScaledBitmap> = MutableStateFlow(ScaledBitmap())

internal val scaledBitmapFlow: StateFlow<ScaledBitmap> = scaledBitmap

// The ratio starts at 1.0, so sizes scaled by it stay unchanged until another ratio is set.
internal val devicePixelRatio: MutableStateFlow<Float> = MutableStateFlow(1.0F)
