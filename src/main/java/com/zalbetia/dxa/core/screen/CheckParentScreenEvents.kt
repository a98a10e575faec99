/*
 * Moves the stored events of a parent screen over to the current screen. It leaves out lifecycle,
 * performance, touch, scroll-attention, placeholder, sampling and app-misc types. It reads the
 * parent's collections through the receiver's collectionRepository, filters them and logs the
 * outcome. Then it deletes the kept items by id and saves the same items again under the current
 * screen's id.
 */
package com.zalbetia.dxa.core.screen

import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger

internal suspend fun FragmentScreenTracking.checkParentScreenEvents(parentId: Long, currentScreenId: Screen, screenInfo: Screen) {
    // When the repository result carries null data, filteredCollections stays null and the delete
    // and save further down are both skipped; an empty parent list still yields an empty list and
    // reaches both calls.
    val filteredCollections = collectionRepository.getAllByScreenId(parentId).data?.let { collections ->
        ArrayList<DXACollection>().apply {
            collections.forEach {
                if (
                    it.t != CollectionDataType.SCREEN_START.value &&
                    it.t != CollectionDataType.SCREEN_END.value &&
                    it.t != CollectionDataType.PERFORMANCE.value &&
                    it.t != CollectionDataType.TOUCH_BEGIN.value &&
                    it.t != CollectionDataType.TOUCH_MOVE.value &&
                    it.t != CollectionDataType.TOUCH_END.value &&
                    it.t != CollectionDataType.SCROLL_ATTENTION.value &&
                    it.t != CollectionDataType.PLACEHOLDER.value &&
                    it.t != CollectionDataType.SAMPLING_STATUS.value &&
                    it.t != CollectionDataType.APP_MISC.value
                ) {
                    add(it)
                }
            }
        }
    }

    DXALogger.default.log(
        message = "FragmentScreenTracking::checkParentScreenEvents for screen with id ${currentScreenId.id} and name ${currentScreenId.name} has parent with id $parentId and name ${screenInfo.name} has $filteredCollections collections.",
        logLevel = LogLevel.DEVELOPER
    )

    // The kept items are removed by their ids first and then saved under currentScreenId.id, so
    // the re-save follows the removal of the same ids.
    filteredCollections?.let {
        collectionRepository.removeAllByIds(it.map { item -> item.id })
        collectionRepository.saveAll(currentScreenId.id, it)
    }
}
