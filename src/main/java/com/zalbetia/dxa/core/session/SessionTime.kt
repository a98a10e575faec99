/*
 * Pairs foreground and background timestamps, each defaulting to the time of construction.
 */
package com.zalbetia.dxa.core.session

import java.util.Date
import java.util.concurrent.TimeUnit

data class SessionTime(
    val foregroundTime: Date = Date(),
    val backgroundTime: Date = Date()
) {

    fun getIdleTime(): Long {
        val msTime = (foregroundTime.time - backgroundTime.time);
        // Truncates toward zero, so 90500 ms gives 90, and a background later than the foreground
        // gives a negative value.
        return TimeUnit.MILLISECONDS.toSeconds(msTime);
    }

}
