/*
 * Records an MXOTidUpdated payload as an "mxoTID" string custom dimension on the last screen held
 * by ScreenMemoryDataSource. The type check and the screen lookup run on the caller's thread.
 * Logging and CollectionRepository.save run later in a coroutine launched on the supplied scope,
 * so returning true only confirms that the save was queued.
 */
package com.zalbetia.dxa.core.bridge.consumer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.zalbetia.dxa.common.entity.CustomDimensionString
import com.zalbetia.dxa.common.entity.DXACollectionDimension
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.mobile.sdk.internal.eventbus.events.MXOTidUpdated

internal class MxoTidEventConsumer(
    private val collectionRepository: CollectionRepository,
    private val screenMemoryDataSource: ScreenMemoryDataSource,
    private val coroutineScope: CoroutineScope,
) : EventConsumer {

    /**
     * Any other event type, or a last screen whose id is 0, yields false and launches nothing.
     */
    override fun consume(event: Any): Boolean {
        val typedEvent = event as? MXOTidUpdated ?: return false

        // Reading the screen here rather than inside launch pins the target screen id and start
        // time to the moment the event was consumed.
        val capturedScreen = screenMemoryDataSource.getLast()
        if (capturedScreen.id == 0L) {
            return false
        }

        val dimension = CustomDimensionString(MXO_TID_CUSTOM_DIMENSION_NAME, value = typedEvent.payload)
        coroutineScope.launch {
            DXALogger.default
                .log("Saved TID as custom dimension for ${capturedScreen.name}(${capturedScreen.id})", logLevel = LogLevel.DEVELOPER)
            // Example offset: timestamp 2300 with startTime 2000 gives 300; timestamp 1900 gives
            // -100, which falls back to 10.
            collectionRepository.save(
                capturedScreen.id,
                DXACollectionDimension(
                    d = dimension,
                    // Time since screen start; values below 1 fall back to 10
                    o = (typedEvent.timestamp - capturedScreen.startTime).takeIf { it >= 1 } ?: 10L
                )
            )
        }

        return true
    }

    companion object {
        const val MXO_TID_CUSTOM_DIMENSION_NAME = "mxoTID"
    }
}
