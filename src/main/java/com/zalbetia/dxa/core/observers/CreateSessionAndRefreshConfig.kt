/*
 * Creates a session for the given customer with the platform read from the observer's session data
 * source, and only then refreshes the config.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.internal.models.Customer

internal class CreateSessionAndRefreshConfig(
    private val observer: DXALifecycleObserver,
    private val customer: Customer,
) {
    suspend operator fun invoke() {
        observer.createSession.create(
            customer,
            observer.sessionDataSource.get().platform,
        )
        observer.configService.refreshConfig()
    }
}
