/*
 * Builds one upload batch for a screen by taking its stored images and collection records, copying
 * the images into a new batch folder and writing the collections as a single data file. getBatch
 * drives the whole flow and calls createImagesCollection. That method reads and updates
 * pendingImages, so the last image of a screen with no known next batch is carried into the next
 * getBatch call for the same screen. The result is a BatchData that lists the copied image paths
 * and the ids of the collections that were written.
 */
package com.zalbetia.dxa.core.batch

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.entity.DXACollectionAppMisc
import com.zalbetia.dxa.common.entity.DXACollectionBase
import com.zalbetia.dxa.common.entity.DXACollectionImages
import com.zalbetia.dxa.common.entity.DXACollectionStartScreen
import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.common.entity.jsonSerializer
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.utils.file.FileHelper
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.ImageRepository
import kotlinx.serialization.builtins.ListSerializer
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * An instance keeps pendingImages between calls, so getBatch calls for one screen depend on the
 * order in which they run.
 */
internal class BatchDataCreator constructor(
    private val coreSdk: DXASdkCore,
    private val fileHelper: FileHelper,
    private val configService: ConfigService,
    private val imageRepository: ImageRepository,
    private val collectionRepository: CollectionRepository,
) {

    // Last image of each screen, carried over so its duration can be completed in the next batch
    private val pendingImages: MutableMap<Long, TimedImage> = mutableMapOf()

    companion object {

        fun copyRawImages(
            images: ArrayList<Image>,
            destination: File,
        ) {

            // Each image is copied on its own, so one failing copy does not skip the remaining
            // images. A destination file left by an earlier attempt is replaced.
            images.forEach { image ->
                try {
                    // The copy is named by the image index alone (index 3 becomes destination/3),
                    // with no extension.
                    File(image.path, image.name).copyTo(File(destination, image.index.toString()), overwrite = true)
                } catch (e: Exception) {
                    DXALogger.default.log("Error copying images from raw to batch folder: ${e.message}")
                }
            }
        }
    }

    /**
     * Turns the batch images into Image entries with durations, puts any pending image from an
     * earlier batch first, updates pendingImages for this screen and sets the collection offset o.
     */
    private fun createImagesCollection(
        screenId: Long,
        batchItems: List<Image>,
        firstBatchItemTimestamp: Long,
        nextBatchFirstImageTimestamp: Long?,
        screenEndCollection: DXACollection?,
        lastScreenItemTimestamp: Long,
    ): DXACollectionImages {
        val pendingTimedImage = pendingImages[screenId]

        var filteredBatchItems = batchItems
            .mapIndexed { index, image ->
                val duration = when {
                    image.endTimestamp - image.timestamp >= 0 -> {
                        image.endTimestamp - image.timestamp
                    }

                    batchItems.size > index + 1 -> {
                        batchItems[index + 1].timestamp - image.timestamp
                    }

                    nextBatchFirstImageTimestamp != null && nextBatchFirstImageTimestamp > 0 -> {
                        nextBatchFirstImageTimestamp - image.timestamp
                    }

                    else -> {
                        lastScreenItemTimestamp - image.timestamp
                    }
                }

                // Only index, size, timestamp and duration are carried over, and the name becomes
                // "<index>.webp".
                Image(
                    index = image.index,
                    name = "${image.index}.webp",
                    height = image.height,
                    width = image.width,
                    timestamp = image.timestamp,
                    duration = duration,
                )
            }

        pendingTimedImage?.let { timedImage ->
            val image = timedImage.image
            // The carried image's duration runs from the lastScreenItemTimestamp stored with it,
            // not from its own timestamp. For example, a stored 5000 and a lowest-index new image
            // at 5300 give 300.
            val durationPending = if (filteredBatchItems.isEmpty()) {
                if (nextBatchFirstImageTimestamp != null && nextBatchFirstImageTimestamp > 0) {
                    nextBatchFirstImageTimestamp - timedImage.timestamp
                } else {
                    lastScreenItemTimestamp - timedImage.timestamp
                }
            } else {
                filteredBatchItems.minBy { it.index }.timestamp - timedImage.timestamp
            }
            val imagePending = image.copy(
                duration = durationPending
            )
            // A carried image whose duration is zero or negative is dropped.
            if (imagePending.duration > 0) {
                filteredBatchItems = listOf(imagePending.copy()) + filteredBatchItems
            }
        }

        // A known next batch clears the carry-over. Otherwise the highest-index image is stored
        // with this call's lastScreenItemTimestamp, and if there are no images the entry is
        // removed. Here any non-zero value counts as known, while the checks above need a positive
        // value.
        if (nextBatchFirstImageTimestamp != null && nextBatchFirstImageTimestamp != 0L) {
            pendingImages.remove(screenId)
        } else if (filteredBatchItems.isNotEmpty()) {
            pendingImages[screenId] =
                TimedImage(
                    lastScreenItemTimestamp,
                    filteredBatchItems.maxBy { it.index }
                )
        } else {
            pendingImages.remove(screenId)
        }

        return DXACollectionImages(
            o = screenEndCollection?.run {
                // With a screen end record, the offset is that record's o minus 10, so 2500 gives
                // 2490. Otherwise it is lastScreenItemTimestamp minus firstBatchItemTimestamp.
                this.o - 10
            } ?: (lastScreenItemTimestamp - firstBatchItemTimestamp),
            d = filteredBatchItems
        )
    }

    /**
     * The steps run in order: create the folder, select and copy the images, select and sort the
     * collections, build the images collection, order and deduplicate the items, then serialize
     * and write the file.
     */
    suspend fun getBatch(
        session: Session,
        screenId: Long,
        batchId: String,
        firstBatchItemTimestamp: Long,
        nextBatchFirstImageTimestamp: Long? = null,
        lastScreenItemTimestamp: Long,

    ): BatchData {
        DXALogger.default.log("GetBatchData ->      screenId $screenId | batchId $batchId")

        val batchDirectory =
            fileHelper.createBatchFolder(
                coreSdk,
                configService.currentConfig.recordingsPath,
                batchId
            )

        // With a positive next-batch timestamp all images are taken. Otherwise images less than
        // 1000 ms old are left out.
        val batchImages = imageRepository.getByScreenId(screenId).data
            ?.filterTo(ArrayList()) { currentImage ->
                (nextBatchFirstImageTimestamp != null && nextBatchFirstImageTimestamp > 0) || (System.currentTimeMillis() - currentImage.timestamp) > 1000
            } ?: ArrayList()

        copyRawImages(batchImages, fileHelper.createRawFolder(batchDirectory))

        // Each collection id is read as nanoseconds and converted to milliseconds for the same
        // 1000 ms age check. Here any non-null next-batch timestamp, even 0, takes every
        // collection.
        val allBatchItems: MutableList<DXACollection> =
            collectionRepository.getAllByScreenId(screenId).data?.filter { currentCollection ->
                (nextBatchFirstImageTimestamp != null) || (System.currentTimeMillis() - TimeUnit.NANOSECONDS.toMillis(
                    currentCollection.id
                ) > 1000)
            }?.toMutableList() ?: ArrayList()

        // The list is sorted only here, so items added later are placed by position and not by o.
        allBatchItems.sortBy { it.o }

        val screenEndCollection =
            allBatchItems.find { it.t == CollectionDataType.SCREEN_END.value }

        val imagesEntity = createImagesCollection(
            screenId = screenId,
            batchItems = batchImages,
            firstBatchItemTimestamp = firstBatchItemTimestamp,
            nextBatchFirstImageTimestamp = nextBatchFirstImageTimestamp,
            screenEndCollection = screenEndCollection,
            lastScreenItemTimestamp = lastScreenItemTimestamp
        )

        // The screen end record is moved to the end, and the images collection, when it has
        // entries, goes just before it.
        screenEndCollection?.let { screenEndCollectionRecord ->
            allBatchItems.remove(screenEndCollectionRecord)
            if (imagesEntity.d.isNotEmpty()) {
                allBatchItems.add(imagesEntity)
            }

            allBatchItems.add(screenEndCollectionRecord)
        } ?: run {
            if (imagesEntity.d.isNotEmpty()) {
                allBatchItems.add(imagesEntity)
            }
        }

        // Only the first placeholder is kept when there are several
        val placeholders = allBatchItems.filter { it.t == CollectionDataType.PLACEHOLDER.value }

        // The placeholder with the lowest o survives, and it is appended at the end of the list
        // rather than kept in its sorted place.
        placeholders.minByOrNull { it.o }?.let { higherPlaceholder ->
            if (placeholders.size > 1) {
                allBatchItems.removeAll(placeholders)
                allBatchItems.add(higherPlaceholder)
            }
        }

        // The base polymorphic serializer adds a "type" discriminator to each element.
        val allBatchItemsWithContextTypes = jsonSerializer.encodeToString(
            ListSerializer(DXACollectionBase.serializer()),
            allBatchItems
        )
        // Strips the polymorphic "type" entries from the serialized collections
        val pattern: Pattern = Pattern.compile("\"type\"\\s*:\\s*\"[^\"]*\"\\s*,?")
        val matcher: Matcher = pattern.matcher(allBatchItemsWithContextTypes)
        // replaceAll removes every "type" string pair anywhere in the text, together with its
        // trailing comma, including pairs inside nested objects.
        val allBatchItemsWithoutContextTypes: String = matcher.replaceAll("")

        fileHelper.createDataFile(
            batchDirectory,
            allBatchItemsWithoutContextTypes,
            session,
            configService.currentConfig.accountId.toString(),
            configService.currentConfig.propertyId.toString(),
        )

        // Only the first start-screen and app-misc records are looked up, and their ids fall back
        // to 0 when none are present.
        val screenEventCollectionId =
            allBatchItems.find { it is DXACollectionStartScreen }?.id
        val appMiscellaneousCollectionId =
            allBatchItems.find { it is DXACollectionAppMisc }?.id

        return BatchData(
            batchId = batchId,
            screenId = screenId,
            imagesPaths = batchImages.map { "${it.path}/${it.name}" },
            collectionIds = allBatchItems
                .mapNotNull {
                    // The start-screen and app-misc ids are left out of collectionIds and are
                    // reported in their own fields instead.
                    if ((screenEventCollectionId == null || it.id != screenEventCollectionId) && (appMiscellaneousCollectionId == null || it.id != appMiscellaneousCollectionId)) it.id else null
                },
            imagesNames = batchImages.map { it.name },
            batchFile = batchDirectory,
            isLastBatchForScreen = screenEndCollection != null,
            screenEventCollectionId = screenEventCollectionId ?: 0L,
            appMiscellaneousCollectionId = appMiscellaneousCollectionId ?: 0L,
        )
    }

}
