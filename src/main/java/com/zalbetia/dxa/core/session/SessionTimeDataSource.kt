/*
 * Holds one process-wide SessionTime. Each put replaces it with a copy that changes only one
 * timestamp, and sessionTimeout compares its idle seconds with a limit.
 */
package com.zalbetia.dxa.core.session

import java.util.Date

internal object SessionTimeDataSource {

    private var sessionTime = SessionTime();

    fun get(): SessionTime {
        return sessionTime;
    }

    fun putBackground(backgroundTime: Date) {
        sessionTime = sessionTime.copy(backgroundTime = backgroundTime);
    }

    fun putForeground(foregroundTime: Date) {
        sessionTime = sessionTime.copy(foregroundTime = foregroundTime);
    }

    fun sessionTimeout(sessionTimeoutInSeconds: Long): Boolean {
        val idleTime = sessionTime.getIdleTime()
        // Inclusive: 30 idle seconds with a 30-second timeout returns true.
        return idleTime >= sessionTimeoutInSeconds;
    }
}
