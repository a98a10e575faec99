/*
 * Keeps an in-memory list of performance samples for each screen id, and also saves every added
 * sample through the collection repository. put appends to the list and starts the save, get reads
 * the list, and clear drops only the in-memory list.
 */
package com.zalbetia.dxa.core.performance

import com.zalbetia.dxa.common.entity.DXACollectionPerformance
import com.zalbetia.dxa.common.entity.Performance
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

internal class DevicePerformanceStore(
    private val core: DXASdkCore,
    private val coroutineScope: CoroutineScope,
    private val collectionRepository: CollectionRepository
) {
    private val performancesByScreen = ConcurrentHashMap<Long, List<Performance>>()

    fun put(screenId: Long, performance: Performance) {
        val existingList = performancesByScreen[screenId] ?: emptyList()
        // Stores a new list instead of changing the old one, so a list already returned by get
        // does not change later.
        performancesByScreen[screenId] = existingList + performance

        // The save runs in the background, so it may finish after put returns.
        coroutineScope.launch(core.dispatchers.io) {
            collectionRepository.save(
                screenId,
                DXACollectionPerformance(
                    System.nanoTime(),
                    performance,
                    performance.offset,
                    CollectionDataType.PERFORMANCE.value
                )
            )
        }
    }

    fun get(screenId: Long): List<Performance> = performancesByScreen[screenId] ?: emptyList()

    /**
     * Samples already saved by the repository are kept.
     */
    fun clear(screenId: Long) {
        performancesByScreen.remove(screenId)
    }
}
