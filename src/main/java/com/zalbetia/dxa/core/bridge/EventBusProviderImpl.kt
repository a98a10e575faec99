/*
 * Returns the shared EventBus object, but only when the device runs API level P or higher and the
 * bus class can be found; the first successful result is cached.
 */
package com.zalbetia.dxa.core.bridge

import android.os.Build
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.mobile.sdk.internal.eventbus.EventBus

internal class EventBusProviderImpl(
    private val clazzResolver: (String) -> Class<*> = { Class.forName(it) }
) : EventBusProvider {
    private var eventBus: EventBus? = null

    override fun tryGetEventBus(): EventBus? {
        try {
            eventBus?.let { return it }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                DXALogger.default.log(
                    "Bridge communication is not supported on API level below ${Build.VERSION_CODES.P}",
                    logLevel = LogLevel.DEVELOPER
                )
                return null
            }

            // This lookup only checks that the class exists. A ClassNotFoundException leads to
            // null and nothing is cached, so each later call checks again.
            clazzResolver("com.zalbetia.mobile.sdk.internal.eventbus.EventBus")
            return EventBus.also {
                eventBus = it
            }
        } catch (e: ClassNotFoundException) {
            return null
        }
    }
}
