/*
 * Passes the listeners' lifecycle observer to the core SDK's disable call, the counterpart of
 * EnableLifecycleListener.
 */
package com.zalbetia.dxa.core.observers

internal class DisableLifecycleListener(private val listeners: InitializeGlobalListeners) {
    suspend operator fun invoke() {
        listeners.coreSdk.disableDxaLifecycleListener(listeners.dxaLifecycleObserver)
    }
}
