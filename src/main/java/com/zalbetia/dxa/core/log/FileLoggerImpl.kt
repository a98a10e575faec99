/*
 * Appends text lines to a per-session file under the app's no-backup storage while enabled,
 * placing each line in dxa.data/<sessionId>_<leadId>/<sessionId>.txt. Session and lead ids are
 * read from the session data source on every call, so lines follow whichever session is current.
 */
package com.zalbetia.dxa.core.log

import android.content.Context
import android.util.Log
import com.zalbetia.dxa.common.log.FileLogger
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import java.io.File

internal class FileLoggerImpl(
    context: Context,
    private val sessionMemoryDataSource: SessionMemoryDataSource
) : FileLogger {

    private val logDirectory = File(context.noBackupFilesDir, "dxa.data")
    private lateinit var file: File
    private var enabled = false

    override fun enableFileLogger(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun addLog(text: String) {
        // Off by default; nothing is written until enableFileLogger(true) is called.
        if (!enabled) return

        try {
            logDirectory.takeUnless {
                it.exists()
            }?.mkdir()

            val sessionId = sessionMemoryDataSource.get().sessionId
            // With no session id yet, the line is dropped.
            if (sessionId.isNotEmpty()) {
                val fileName = "$sessionId.txt"
                val logFile = File(logDirectory, "${sessionMemoryDataSource.get().sessionId}_${sessionMemoryDataSource.get().leadId}")
                logFile.takeUnless {
                    it.exists()
                }?.mkdir()

                file = File(logFile, fileName)
                if (!file.exists()) {
                    file.createNewFile()
                }
                file.appendText("$text\n")
            }
        } catch (exception: Exception) {
            // Any failure turns logging off until it is enabled again, so one error does not
            // repeat on every later call.
            enabled = false
            Log.w("DXALogger", "Error while writing to file: ${exception.message}")
        }
    }
}
