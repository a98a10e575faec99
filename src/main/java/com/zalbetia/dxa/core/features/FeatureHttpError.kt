/*
 * Records an HTTP error status for the current screen. The status code is stored as text, so 404
 * becomes "404", and it is logged at customer level before the screen lookup. The last activity or
 * composable screen in memory then supplies the elapsed time and the target id. The record is
 * saved only if such a screen exists.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.DXACollectionHttpError
import com.zalbetia.dxa.common.entity.HttpError
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

internal class FeatureHttpError(
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository
) {
    suspend fun sendHttpErrorInformation(statusCode: Int) {
        val currentTimeStamp = System.currentTimeMillis()

        val httpError = HttpError(
            error = statusCode.toString()
        )
        DXALogger.default.log("Save HTTP Error: ${httpError.error}", logLevel = LogLevel.CUSTOMER)

        val lastScreen = screenInfoDataSource.get().values.findLast {
            it.type == ScreenType.ACTIVITY || it.type == ScreenType.COMPOSABLE
        }

        lastScreen?.let {
            var timeSpent = currentTimeStamp - it.startTime

            // A time spent below 2 ms is reported as 3 ms
            if (timeSpent < 2) timeSpent = 3L
            // Records go to the screen's last child when it has children, otherwise to the screen
            // itself. For example, a screen with children A then B files the error under B's id.
            val screenId = if(it.children.isNotEmpty()) it.children.last().id else it.id


            val collectionData = DXACollectionHttpError(
                id = System.nanoTime(),
                d = httpError,
                o = timeSpent,
                t = CollectionDataType.HTTP_ERROR.value
            )

            this.collectionRepository.save(screenId, collectionData)
        }
        DXALogger.default.log("🐛 FeatureHttpError::sendHttpErrorInformation method called -> screenName: ${lastScreen?.name} | statusCode: $statusCode")
    }
}
