package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.internal.models.Customer

class CreateSessionAndRefreshConfig(
    private val observer: DXALifecycleObserver,
    private val customer: Customer,
) {
    /**
     * Creates the session before refreshing config, reusing the in-memory session's platform.
     */
    suspend fun run() {
        observer.createSession.create(
            customer,
            observer.sessionMemoryDataSource.get().platform,
        )
        observer.configService.refreshConfig()
    }
}
