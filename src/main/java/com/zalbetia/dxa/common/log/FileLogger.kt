package com.zalbetia.dxa.common.log

/**
 * Writes log lines to the session's log file while enabled.
 */
interface FileLogger {

    fun enableFileLogger(enabled: Boolean)

    fun addLog(text: String)
}
