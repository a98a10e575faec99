/*
 * Attaches a custom dimension to the current screen. It picks the last activity or composable
 * screen from memory and computes how long that screen has been open. It saves the dimension as a
 * record under the screen's last child id, or under its own id if it has no children. Both log
 * calls run even when no screen matches, so the dimension is logged but not stored.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.CustomDimension
import com.zalbetia.dxa.common.entity.DXACollectionDimension
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

internal class FeatureCustomDimension(
    private val screenMemoryDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository
) {
    suspend fun sendCustomDimension(
        dimension: CustomDimension
    ) {
        val currentTimeStamp = System.currentTimeMillis()

        val dimensionValue = dimension
        val lastScreen = screenMemoryDataSource.get().values.findLast {
            it.type == ScreenType.ACTIVITY || it.type == ScreenType.COMPOSABLE
        }

        lastScreen?.let {
            // Elapsed milliseconds since the screen started. For example, 1 ms becomes 3 below and
            // 2 ms stays 2. A negative difference also becomes 3.
            var timeSpent = currentTimeStamp - it.startTime

            // A time spent below 2 ms is reported as 3 ms
            if (timeSpent < 2) timeSpent = 3L
            val screenId = if(it.children.isNotEmpty()) it.children.last().id else it.id

            val collectionData = DXACollectionDimension(
                id = System.nanoTime(),
                d = dimensionValue,
                o = timeSpent
            )

            this.collectionRepository.save(screenId, collectionData)
        }
        DXALogger.default.log("Save Custom Dimension ${dimension.name}", logLevel = LogLevel.CUSTOMER)
        DXALogger.default.log("🧊 FeatureCustomDimension::sendCustomDimension method called -> screenName: ${lastScreen?.name} | dimension: $dimension")
    }
}
