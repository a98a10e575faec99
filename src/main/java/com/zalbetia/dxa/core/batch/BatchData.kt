/*
 * Describes one upload batch: its screen, its stored images and collections, its folder on disk,
 * and whether it is the screen's final batch.
 */
package com.zalbetia.dxa.core.batch

import java.io.File

internal data class BatchData(
    val batchId: String,
    val screenId: Long,
    val imagesPaths: List<String>,
    val collectionIds: List<Long>,
    val imagesNames: List<String>,
    val batchFile: File,
    val isLastBatchForScreen: Boolean = false,
    val screenEventCollectionId: Long,
    val appMiscellaneousCollectionId: Long
)
