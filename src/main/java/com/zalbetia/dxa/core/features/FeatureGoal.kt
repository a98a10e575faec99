/*
 * Records a conversion goal for the current screen. The goal carries the caller's name and
 * timestamp, and the value only when it is nonzero. The last activity or composable screen in
 * memory supplies the elapsed time and the id (its last child first) under which the goal record
 * is saved. Both logs run even if no screen matches, so a goal can be logged without being stored.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.DXACollectionGoal
import com.zalbetia.dxa.common.entity.Goal
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

internal class FeatureGoal(
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository
) {
    suspend fun sendGoalInformation(name: String, value: Double, timestamp: Long) {
        val currentTimeStamp = System.currentTimeMillis()

        val goal = Goal(
            conid = name,
            offset = timestamp
        )

        // A value of exactly 0.0 leaves conv unset rather than storing zero, so a goal passed 0.0
        // is saved the same as one with no value.
        if (value != 0.0) {
            goal.conv = value
        }

        DXALogger.default.log("Save goal $name", logLevel = LogLevel.CUSTOMER)

        val lastScreen = screenInfoDataSource.get().values.findLast {
            it.type == ScreenType.ACTIVITY || it.type == ScreenType.COMPOSABLE
        }

        lastScreen?.let {
            var timeSpent = currentTimeStamp - it.startTime

            // A time spent below 2 ms is reported as 3 ms
            if (timeSpent < 2) timeSpent = 3L
            val screenId = if(it.children.isNotEmpty()) it.children.last().id else it.id

            val collectionData = DXACollectionGoal(
                id = System.nanoTime(),
                d = goal,
                o = timeSpent,
                t = CollectionDataType.GOAL.value
            )

            this.collectionRepository.save(screenId, collectionData)
        }
        DXALogger.default.log("🏆 FeatureGoal::sendGoalInformation method called -> screenName: ${lastScreen?.name} | goalName: $name | value: $value")
    }
}
