/*
 * Uploads every stored session except the current one, screen by screen, through the batch
 * orchestrator. uploadPreviousSessions picks the pending sessions and uploadSession walks each
 * session's screens. uploadScreen sends one screen and deletes it from the screen repository when
 * the send succeeds. A hasFailedUpload flag is reset for each session and set by any failed send;
 * it decides whether the session record itself is removed afterwards. Any exception stops the
 * whole pass and is only logged.
 */
package com.zalbetia.dxa.core.observers

import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.batch.BatchOrchestrator
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.ScreenRepository
import com.zalbetia.dxa.data.repository.SessionRepository

internal class UploadPreviousSessions
constructor(
    private val sessionDataSource: SessionMemoryDataSource,
    private val batchOrchestrator: BatchOrchestrator,
    private val sessionRepository: SessionRepository,
    private val screenRepository: ScreenRepository,
) {
    // Failure flag for one session: uploadSession resets it before its screen loop, and
    // uploadScreen sets it on any failed send.
    private var hasFailedUpload = false

    suspend fun uploadScreen(
        screen: Screen,
        session: Session,
    ) {
        val timestampMs = System.currentTimeMillis()
        // Activity screens that have children, or once had them, are neither sent nor deleted, and
        // they do not mark the session as failed.
        if (
            screen.type == ScreenType.ACTIVITY &&
            (screen.children.isNotEmpty() || screen.wasParent)
        ) {
            DXALogger.default.log(
                "⬅️ UploadPreviousSessions ->            skipping screen ${screen.id}-${screen.name}..."
            )
            return
        }

        val isSuccessfulUpload = batchOrchestrator.sendBatch(screen, session, timestampMs)
        if (isSuccessfulUpload) {
            DXALogger.default.log(
                "⬅️ UploadPreviousSessions ->            uploaded successfully"
            )
            // Only a screen that was sent successfully is removed, so a failed one stays stored
            // for a later pass.
            screenRepository.removeById(screen.id)
        } else {
            DXALogger.default.log("⬅️ UploadPreviousSessions ->            failed to upload")
            hasFailedUpload = true
        }
    }

    suspend fun uploadSession(session: Session) {
        val screensRepositoryData = screenRepository.getAllBySessionId(session.sessionId)
        // A null result counts as no screens, so the flag stays false and the session is removed
        // right away.
        val screens = screensRepositoryData.data ?: emptyList()

        hasFailedUpload = false
        for (screen in screens) {
            DXALogger.default.log(
                "⬅️ UploadPreviousSessions ->      uploading screen ${screen.id}-${screen.name}..."
            )
            uploadScreen(screen, session)
        }

        // Runs only when no screen failed, so a session with a kept screen is retried later.
        if (!hasFailedUpload) {
            cleanPreviousSession(session)
        }
    }

    suspend fun uploadPreviousSessions() {
        // An exception from any repository call or send ends the pass for all remaining sessions;
        // sessions already cleaned stay removed.
        try {
            val currentSessionId = sessionDataSource.get().sessionId

            val sessionsRepositoryData = sessionRepository.getAll()
            val sessions = sessionsRepositoryData.data ?: emptyList()
            // Leaving out the current session id keeps the live session out of upload and
            // deletion.
            val pendingSessions = sessions.filterNot { it.sessionId == currentSessionId }
            val pendingSids = pendingSessions.map { it.sessionId }

            DXALogger.default.log(
                "⬅️ UploadPreviousSessions -> uploading previous sessions... currentSID: $currentSessionId | pending SIDs: $pendingSids"
            )

            for (session in pendingSessions) {
                DXALogger.default.log(
                    "⬅️ UploadPreviousSessions ->  uploading session ${session.sessionId}--${session.leadId}..."
                )
                uploadSession(session)
            }
        } catch (exception: Exception) {
            DXALogger.default.log(
                "⬅️ UploadPreviousSessions -> failed to upload previous sessions: ${exception.message}"
            )
        }
    }

    private suspend fun cleanPreviousSession(session: Session) {
        DXALogger.default.log(
            "⬅️ UploadPreviousSessions ->      cleaning previous session ${session.sessionId}..."
        )
        sessionRepository.removeById(session.sessionId)
    }
}
