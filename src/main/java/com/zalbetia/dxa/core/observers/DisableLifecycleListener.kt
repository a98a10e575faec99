package com.zalbetia.dxa.core.observers

/**
 * Unregisters the listeners' lifecycle observer from the core SDK.
 */
class DisableLifecycleListener(private val listeners: InitializeGlobalListeners) {
    suspend fun run() {
        listeners.coreSdk.disableDxaLifecycleListener(listeners.dxaLifecycleObserver)
    }
}
