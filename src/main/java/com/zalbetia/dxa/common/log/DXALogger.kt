package com.zalbetia.dxa.common.log

import com.zalbetia.dxa.common.enums.LogLevel

/**
 * The SDK's logger. A message prints when its level is at or below currentLogType.
 */
interface DXALogger {

    var currentLogType: LogLevel

    fun log(message: String, throwable: Throwable? = null, logLevel: LogLevel = LogLevel.DEVELOPER)

    fun updateLogLevel(logLevel: LogLevel)

    fun forceLogLevel(logLevel: LogLevel)

    fun enhancedLogsFromCustomer(enhanced: Boolean)

    fun setFileLogger(fileLogger: FileLogger)

    companion object {
        val default: DXALogger
            get() = DefaultDxaLogger
    }
}
