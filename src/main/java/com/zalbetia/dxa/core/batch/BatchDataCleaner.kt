/*
 * Deletes everything stored for an uploaded batch: image records, collection records, image files,
 * the zip and the batch folder. When the batch is the last one for its screen, clean also drops
 * the screen's record, its in-memory info, index and mask entries, and its event and miscellaneous
 * collections. It then detaches the screen from its parent, and removes the parent's collections
 * and record once the parent has no children left. cleanTmpData removes only the zip and the
 * folder.
 */
package com.zalbetia.dxa.core.batch

import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.screen.stores.MaskedScreensStore
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.core.utils.file.FileHelper
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.ImageRepository
import com.zalbetia.dxa.data.repository.ScreenRepository

internal class BatchDataCleaner(
    private val fileHelper: FileHelper,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val screenIndexDataSource: ScreenIndexesStore,
    private val screenMaskedDataSource: MaskedScreensStore,
    private val imageRepository: ImageRepository,
    private val screenRepository: ScreenRepository,
    private val collectionRepository: CollectionRepository
) {
    /**
     * Removes all the stored data associated with the given batch.
     */
    suspend fun clean(batchData: BatchData) {
        DXALogger.default.log("RemoveBatchData ->       screenId ${batchData.screenId} | batchId ${batchData.batchId}")

        // Delete images associated with this batch.
        imageRepository.removeAllByName(batchData.imagesNames)

        // Delete the collections associated with this batch.
        collectionRepository.removeAllByIds(batchData.collectionIds)

        // delete the physical images
        fileHelper.removeImages(batchData.imagesPaths)

        // delete the zip file
        fileHelper.removeZip("${batchData.batchFile.path}.zip")

        // delete the batch folder
        fileHelper.removeBatchFolder(batchData.batchFile)

        // Check if this is the last batch for that screen.
        if (batchData.isLastBatchForScreen) {
            /*
                Delete the screen if it was the last batch associated with this screen,
                also delete the associated screen ids store.
             */
            screenRepository.removeById(batchData.screenId)
            // The screen is read before it is cleared so that its name and parent are still there
            // for the mask cleanup and parent cleanup below.
            val screen = screenInfoDataSource.get(batchData.screenId)
            screenInfoDataSource.clear(batchData.screenId)
            screenIndexDataSource.clear(batchData.screenId)
            // Masked screens are keyed by name, so this step is skipped when the screen was not in
            // memory or has no name.
            screen?.name?.let { screenMaskedDataSource.clear(it) }
            collectionRepository.removeAllByIds(
                listOf(
                    batchData.screenEventCollectionId,
                    batchData.appMiscellaneousCollectionId
                )
            )
            if (screen != null) {
                // The parent id comes from screen.parent through toLong, and a screen with no
                // parent skips the parent cleanup.
                screen.parent?.toLong()?.let { parentId ->
                    screenInfoDataSource.removeChild(parentId, screen)
                    val parent = screenInfoDataSource.get(parentId)
                    // The parent is removed only when its children list exists and is empty after
                    // this child was removed. A null children list keeps the parent.
                    if (parent != null && parent.children?.isEmpty() == true) {
                        val parentCollections = collectionRepository.getAllByScreenId(parentId).data
                        // When the lookup's data is null, no collections are removed, but the
                        // parent record below is still deleted.
                        parentCollections?.map { it.id }?.let { parentCollectionIds ->
                            collectionRepository.removeAllByIds(parentCollectionIds)
                        }

                        screenRepository.removeById(parentId)

                        DXALogger.default.log("RemoveBatchData ->       removing parent screen ${parent.id}-${parent.name} children count ${parent.children?.size}")
                    }
                }
            }
        }
    }

    fun cleanTmpData(batchData: BatchData): Boolean {
        fileHelper.removeZip("${batchData.batchFile.path}.zip")
        // The returned flag shows only whether the folder was removed, not whether the zip was.
        return fileHelper.removeBatchFolder(batchData.batchFile)
    }
}
