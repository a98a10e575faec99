/*
 * Records a named app error against the screen the user is on. It takes the last activity or
 * composable entry from the in-memory screen store and measures the milliseconds since that screen
 * started. It then saves an app-error record under the id of that screen's last child, or under
 * the screen's own id if it has no children. The debug log line is written whether or not anything
 * was saved.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.AppError
import com.zalbetia.dxa.common.entity.DXACollectionAppError
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

internal class FeatureAppError(
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository
) {
    suspend fun sendAppErrorInformation(name: String) {
        val currentTimeStamp = System.currentTimeMillis()

        val appError = AppError(
            error = name
        )

        // findLast keeps the last matching entry in the store's iteration order and skips entries
        // of other types. With no match, lastScreen is null and no record is saved.
        val lastScreen = screenInfoDataSource.get().values.findLast {
            it.type == ScreenType.ACTIVITY || it.type == ScreenType.COMPOSABLE
        }

        lastScreen?.let {
            var timeSpent = currentTimeStamp - it.startTime

            // A time spent below 2 ms is reported as 3 ms
            if (timeSpent < 2) timeSpent = 3L
            val screenId = if(it.children.isNotEmpty()) it.children.last().id else it.id

            val collectionData = DXACollectionAppError(
                id = System.nanoTime(),
                d = appError,
                o = timeSpent,
                t = CollectionDataType.APP_ERROR.value
            )

            this.collectionRepository.save(screenId, collectionData)
        }
        DXALogger.default.log("🐛 FeatureAppError::sendAppErrorInformation method called -> screenName: ${lastScreen?.name} | statusCode: $name")
    }
}
