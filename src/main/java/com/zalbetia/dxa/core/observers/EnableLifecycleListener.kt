/*
 * Passes the listeners' lifecycle observer to the core SDK's enable call, the counterpart of
 * DisableLifecycleListener.
 */
package com.zalbetia.dxa.core.observers

internal class EnableLifecycleListener(private val listeners: InitializeGlobalListeners) {
    suspend operator fun invoke() {
        listeners.coreSdk.enableDxaLifecycleListener(listeners.dxaLifecycleObserver)
    }
}
