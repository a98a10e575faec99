package com.zalbetia.dxa.data.repository

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.core.features.TouchEventSender
import com.zalbetia.dxa.data.DxaResult

/**
 * The events (collections) recorded for each screen; failures come back as DxaResult.Error.
 */
internal interface CollectionRepository {
    suspend fun getAllByScreenId(screenId: Long): DxaResult<List<DXACollection>>

    suspend fun removeAllByIds(ids: List<Long>): DxaResult<Boolean>

    suspend fun save(screenId: Long, collection: DXACollection): DxaResult<Boolean>

    suspend fun saveAll(screenId: Long, collections: List<DXACollection>): DxaResult<Boolean>

    suspend fun updateCollection(collection: DXACollection): DxaResult<DXACollection>

    /** Saves the touch collection that the sender builds for its screen. */
    suspend fun processSensor(sender: TouchEventSender): DxaResult<Boolean>

    /** Saves the images collection of a screen once, when its first screenshot is kept. */
    suspend fun saveCollection(screenId: Long): DxaResult<Boolean>

    /** The screen-start collection of a screen, or null when none was saved. */
    suspend fun getScreenLoadedEvent(screenId: Long): DXACollection?

    /** Saves the screen-start collection of a screen. */
    suspend fun insertScreenLoadedEvent(screen: Screen): DxaResult<Boolean>
}
