/*
 * Singleton logger that sends a message to a KotlinLogger tagged "ZalbetiaDxa" when its level is
 * within the current level, and always passes it to the optional file logger. After forceLogLevel
 * runs, the customer and update calls no longer change the level.
 */
package com.zalbetia.dxa.common.log

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.logic.KotlinLogger

object DefaultDxaLogger : DXALogger {
    private val kotlinLogger: KotlinLogger = KotlinLogger("ZalbetiaDxa")

    override var currentLogType: LogLevel = LogLevel.PUBLIC

    private var logLevelForced = false
    private var fileLogger: FileLogger? = null

    override fun enhancedLogsFromCustomer(enhanced: Boolean) {
        if (logLevelForced) return
        currentLogType = if (enhanced) LogLevel.CUSTOMER else LogLevel.PUBLIC
    }

    override fun forceLogLevel(logLevel: LogLevel) {
        currentLogType = logLevel
        logLevelForced = true
    }

    override fun log(message: String, throwable: Throwable?, logLevel: LogLevel) {
        // The level check uses LogLevel's ordering: a message passes only if its level is not
        // above currentLogType. The file logger below gets every message, whatever its level, and
        // gets the stack trace instead of the message when a throwable is given.
        if (logLevel <= currentLogType) {
            kotlinLogger.log(message, throwable)
        }
        fileLogger?.addLog(if (throwable != null) throwable.stackTraceToString() else message)
    }

    override fun setFileLogger(fileLogger: FileLogger) {
        DefaultDxaLogger.fileLogger = fileLogger
    }

    override fun updateLogLevel(logLevel: LogLevel) {
        if (logLevelForced) return
        currentLogType = logLevel
    }
}
