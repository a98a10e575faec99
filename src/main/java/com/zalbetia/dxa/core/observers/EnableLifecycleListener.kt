package com.zalbetia.dxa.core.observers

/**
 * Registers the listeners' lifecycle observer with the core SDK.
 */
class EnableLifecycleListener(private val listeners: InitializeGlobalListeners) {
    suspend fun run() {
        listeners.coreSdk.enableDxaLifecycleListener(listeners.dxaLifecycleObserver)
    }
}
