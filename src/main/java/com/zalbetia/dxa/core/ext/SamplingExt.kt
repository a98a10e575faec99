/*
 * Saves one sampling-status record for a screen into the collection repository, then clears this
 * Sampling's page-level analysis flag. The record's offset is measured from the screen's start
 * time in the screen memory source, or from 0 when that screen is unknown. The sampling manager's
 * weighting and customer-forced settings decide whether every status is written as in sample or
 * the normalized flags are copied.
 */
package com.zalbetia.dxa.core.ext

import com.zalbetia.dxa.common.entity.DXACollectionSamplingStatus
import com.zalbetia.dxa.common.entity.SamplingStatus
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.internal.models.Sampling
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import java.util.Date

internal suspend fun Sampling.save(
    screenIdW: Long,
    samplingManager: SamplingMemoryDataSource,
    endTime: Long,
    collectionRepository: CollectionRepository,
    screenMemoryDatasource: ScreenMemoryDataSource
) {
    DXALogger.default.log(
        "\uD83D\uDDA5 FeatureScreen::endScreen samplingnormalizedExperienceFlags $normalizedExperienceFlags normalizedAnalysisFlags $normalizedAnalysisFlags analysisScreenFlag ${analysisScreenFlag?.value} normalizedReplayFlags $normalizedReplayFlags "
    )

    // Every status is written as in sample when replay is weighted without forced recording, or
    // when experience is weighted without forced analytics and replay is not both weighted and
    // forced.
    if (samplingManager.isWeightedForExperience() && !samplingManager.customerForcedAnalytics() && (!samplingManager.isWeightedForReplay() || samplingManager.isWeightedForReplay() && !samplingManager.customerForcedRecording()) || samplingManager.isWeightedForReplay() && !samplingManager.customerForcedRecording()) {
        collectionRepository.save(
            screenIdW, DXACollectionSamplingStatus(
                id = System.nanoTime(),
                o = endTime - (screenMemoryDatasource.get(screenIdW)?.startTime
                    ?: 0) - 10,
                t = CollectionDataType.SAMPLING_STATUS.value,
                d = SamplingStatus(
                    analysisDataStatusSession = SamplingFlag.APP_IN_SAMPLE.value,
                    experienceDataStatus = SamplingFlag.APP_IN_SAMPLE.value,
                    replayDataStatus = SamplingFlag.APP_IN_SAMPLE.value,
                    analysisDataStatusPage = null
                )
            )
        )
    } else {
        // Here the normalized flags are stored, and the offset uses the current clock rather than
        // endTime.
        collectionRepository.save(
            screenIdW, DXACollectionSamplingStatus(
                id = System.nanoTime(),
                o = Date().time - (screenMemoryDatasource.get(screenIdW)?.startTime
                    ?: 0),
                t = CollectionDataType.SAMPLING_STATUS.value,
                d = SamplingStatus(
                    analysisDataStatusSession = normalizedAnalysisFlags,
                    experienceDataStatus = normalizedExperienceFlags,
                    replayDataStatus = normalizedReplayFlags,
                    analysisDataStatusPage = analysisScreenFlag?.value
                )
            )
        )
    }

    // Once this is cleared, a later save with the same Sampling writes a null page status.
    if (analysisScreenFlag != null) {
        analysisScreenFlag = null
    }
}
