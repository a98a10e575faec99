package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.AppMiscellaneous
import com.zalbetia.dxa.common.entity.DXACollectionAppMisc
import com.zalbetia.dxa.common.entity.DXACollectionScrollAttention
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger

/**
 * The coroutine bodies FeatureScreen launches when a screen starts, ends and closes.
 */

/**
 * Numbers the screen within the session, stores it, and records its screen-start and app
 * information collections.
 */
internal suspend fun FeatureScreen.startScreenJob(screen: Screen) {
    val session = sessionDataSource.get()
    screenIndexDataSource.put(screen.id)
    val storedScreen = screen.copy(
        sessionId = session.sessionId,
        index = screenIndexDataSource.get(screen.id) ?: 0
    )
    DXALogger.default.log("🖥 FeatureScreen::startScreen ${storedScreen.id} ${storedScreen.name} index ${storedScreen.index}")
    screenRepository.save(storedScreen)
    collectionRepository.insertScreenLoadedEvent(storedScreen)
    collectionRepository.save(
        storedScreen.id,
        DXACollectionAppMisc(
            id = System.nanoTime(),
            d = AppMiscellaneous(
                sV = session.getSdkVersion(),
                cT = networkStack.getConnectionType(coreSdk.appContext).value,
                curTime = configService.currentConfig.serverSessionTime
            ),
            o = 0
        )
    )
}

/**
 * Records the screen's scroll attention, untracks its forms, writes its end and sampling records,
 * and then closes it.
 */
internal suspend fun FeatureScreen.endScreenJob(
    screenId: Long,
    screenName: String,
    startTime: Long,
    endDate: Long,
    closeTime: Long?
) {
    DXALogger.default.log("🖥 FeatureScreen::endScreen $screenId $screenName")
    val attentions = scrollAttentionDataSource.get(screenId)
    if (attentions.isNotEmpty()) {
        collectionRepository.save(
            screenId,
            DXACollectionScrollAttention(
                id = System.nanoTime(),
                d = sumFocusTimeByOffsetY(attentions, true),
                o = endDate - startTime
            )
        )
    }
    featureFormAnalytics.unTrackForm(screenId, screenName)
    UploadScreenJob(this, screenId, closeTime, endDate)()
    closeScreenJob(screenId, closeTime, endDate)
}

/**
 * Stores the screen's end time (the close time when one is given) so the upload loop can send it
 * as finished, and drops the screen from memory.
 */
internal suspend fun FeatureScreen.closeScreenJob(screenId: Long, closeTime: Long?, endDate: Long) {
    screenRepository.updateEndTimeById(screenId, closeTime ?: endDate)
    scrollAttentionDataSource.clear(screenId)
    screenIndexDataSource.clear(screenId)
    screenMemoryDataSource.clear(screenId)
}
