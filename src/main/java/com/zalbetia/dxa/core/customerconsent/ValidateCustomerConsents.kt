/*
 * Answers whether data may be collected by combining the user consent from the current config with
 * the stored sampling result and the in-memory sampling data.
 */
package com.zalbetia.dxa.core.customerconsent

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore

internal class ValidateCustomerConsents(
    private val configService: ConfigService,
    private val samplingDataSource: SamplingMemoryDataSource,
    private val samplingResultStore: SamplingResultStore,
) {
    fun acceptAnalyticsAndRecording(): Boolean =
        configService.currentConfig.userConsents.acceptAnalyticsAndRecording()

    /**
     * True only when the consent accepts analytics and either sampling allowed experience data or
     * the sampling data asks to notify non-collection; missing sampling data counts as false.
     */
    fun canCollectExperienceData(): Boolean {
        val currConsent = configService.currentConfig.userConsents
        return currConsent.acceptAnalytics() &&
            (
                samplingResultStore.get().isExperienceDataCollectable ||
                    (samplingDataSource.get()?.shouldNotifyNotCollect ?: false)
            )
    }

    fun canCollectReplayData(): Boolean = samplingResultStore.get().isReplayDataCollectable

    fun isExperienceCollectable(): Boolean = samplingResultStore.get().isExperienceDataCollectable
}
