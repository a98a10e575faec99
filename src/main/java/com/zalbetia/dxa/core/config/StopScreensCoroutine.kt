/*
 * Removes every screen of the current session from the screen repository; when the lookup's data
 * is null, nothing is logged or removed.
 */
package com.zalbetia.dxa.core.config

import com.zalbetia.dxa.common.log.DXALogger

internal suspend fun ConfigServiceImpl.stopScreens() {
    val session = sessionDataSource.get()

    screenRepository
        .getAllBySessionId(sessionId = session.sessionId)
        .data?.let { screens ->

            DXALogger.default.log("⚙\uFE0FForce stopping and removing screens $screens")

            screens.forEach { screen ->
                screenRepository.removeById(screen.id)
            }
        }
}
