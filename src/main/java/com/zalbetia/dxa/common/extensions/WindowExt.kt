/*
 * Adds or removes one transition listener on all eight transition slots of a window. It also swaps
 * the window's callback and keeps the replaced one in a store keyed by id. enableWindowCallback
 * must run before disableWindowCallback for the same id, so that a saved callback exists to
 * restore.
 */
package com.zalbetia.dxa.common.extensions

import android.view.Window

import com.zalbetia.dxa.common.internal.adapters.DXATransitionListenerAdapter
import com.zalbetia.dxa.common.internal.logic.WindowCallbacksStore

internal fun Window.addTransitionListeners(listener: DXATransitionListenerAdapter) {
    // A transition the window has not set is null, and the safe call skips it.
    enterTransition?.addListener(listener)
    exitTransition?.addListener(listener)
    reenterTransition?.addListener(listener)
    returnTransition?.addListener(listener)
    sharedElementEnterTransition?.addListener(listener)
    sharedElementExitTransition?.addListener(listener)
    sharedElementReenterTransition?.addListener(listener)
    sharedElementReturnTransition?.addListener(listener)
}

internal fun Window.disableWindowCallback(id: Long, windowCallbacksStore: WindowCallbacksStore) {
    // If nothing was stored for id, the current callback stays as it is. The entry is cleared
    // either way, so a second call finds nothing to restore.
    val prev = windowCallbacksStore.get(id)
    if (prev != null) callback = prev
    windowCallbacksStore.clear(id)
}

// Remembers the current callback so disableWindowCallback can restore it
internal fun Window.enableWindowCallback(
    id: Long,
    windowCallback: Window.Callback,
    windowCallbacksStore: WindowCallbacksStore
) {
    // Storing must come before the assignment, because afterwards callback would return
    // windowCallback instead of the original.
    windowCallbacksStore.put(id, callback)
    callback = windowCallback
}

internal fun Window.removeTransitionListeners(listener: DXATransitionListenerAdapter) {
    // Matches addTransitionListeners slot for slot. Only the transitions the window holds at the
    // time of this call are reached.
    enterTransition?.removeListener(listener)
    exitTransition?.removeListener(listener)
    reenterTransition?.removeListener(listener)
    returnTransition?.removeListener(listener)
    sharedElementEnterTransition?.removeListener(listener)
    sharedElementExitTransition?.removeListener(listener)
    sharedElementReenterTransition?.removeListener(listener)
    sharedElementReturnTransition?.removeListener(listener)
}
