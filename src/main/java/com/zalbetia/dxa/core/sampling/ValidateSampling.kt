/*
 * Turns the stored Sampling into collection decisions. invoke reads the memory data source and
 * works out whether analytics and recording may be collected. It stores those results in
 * SamplingResultStore, publishes their negations as SamplingMultiplatform state, and launches
 * NotifyWebViewSessions on the UI dispatcher so open WebViews get the sampling level. When no
 * Sampling is stored, invoke does nothing. isFlagSampled is the shared rule that decides whether a
 * method and flag value count as in sample.
 */
package com.zalbetia.dxa.core.sampling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingMethod
import com.zalbetia.dxa.common.internal.models.SamplingMultiplatform
import com.zalbetia.dxa.common.internal.models.SamplingResult
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore

internal class ValidateSampling(
    private val coreSdk: DXASdkCore,
    private val coroutineScope: CoroutineScope,
    val samplingDataSource: SamplingMemoryDataSource,
    private val samplingResultDataSource: SamplingResultStore,
) {

    private val _samplingMultiplatform =
        MutableStateFlow(SamplingMultiplatform())
    val samplingMultiplatform: StateFlow<SamplingMultiplatform> = _samplingMultiplatform

    /**
     * launchIn collects the flow with no action. A StateFlow never completes, so the collector
     * lives on the background dispatcher for as long as the scope does.
     */
    init {
        _samplingMultiplatform.launchIn(coroutineScope + coreSdk.dispatchers.background)
    }

    operator fun invoke(hasRecordedInteractions: Boolean = false) {
        samplingDataSource.get()?.let {
            DXALogger.default.log("ValidateSampling.invoke method called for sampling $it")
            // A RANDOM analysis method with recorded interactions allows collection whatever the
            // flags say.
            val isAnalyticsDataCollectable =
                isFlagSampled(it.experienceMethod, it.experienceFlags)
                        || (it.analysisMethod == SamplingMethod.RANDOM && hasRecordedInteractions)

            // Recording needs both experience and replay sampled. For example, experience WEIGHTED
            // with APP_IN_SAMPLE but replay UNEXPECTED gives false unless the
            // RANDOM-with-interactions case holds.
            val isRecordingDataCollectable = (
                    isFlagSampled(it.experienceMethod, it.experienceFlags)
                            && isFlagSampled(it.replayMethod, it.replayFlags))
                    || (it.analysisMethod == SamplingMethod.RANDOM && hasRecordedInteractions)

            // The second field is computed by the same expression as isAnalyticsDataCollectable.
            samplingResultDataSource.put(
                SamplingResult(
                    isAnalyticsDataCollectable,
                    (isFlagSampled(it.experienceMethod, it.experienceFlags) || (it.analysisMethod == SamplingMethod.RANDOM && hasRecordedInteractions)),
                    isRecordingDataCollectable
                )
            )

            // The state holds negations, so true here means that kind of data is excluded.
            _samplingMultiplatform.value = SamplingMultiplatform(
                !isAnalyticsDataCollectable,
                !isRecordingDataCollectable
            )

            coroutineScope.launch(coreSdk.dispatchers.ui) {
                NotifyWebViewSessions(this@ValidateSampling).invoke()
            }
            DXALogger.default.log("ValidateSampling.invoke method called for sampling, isAnalyticsDataCollectable: $isAnalyticsDataCollectable, isRecordingDataCollectable: $isRecordingDataCollectable")
        }
    }

    companion object {
        /**
         * UNEXPECTED is never sampled. WEIGHTED and PURPOSEFUL also accept SERVER_OUT_OFF_SAMPLE,
         * while RANDOM does not. Any other flag value, including APP_OUT_OFF_SAMPLE, is out of
         * sample.
         */
        fun isFlagSampled(method: SamplingMethod, flag: Int): Boolean {
            return when (method) {
                SamplingMethod.UNEXPECTED -> false
                SamplingMethod.WEIGHTED, SamplingMethod.PURPOSEFUL -> {
                    flag == SamplingFlag.SERVER_DECISION.value
                            || flag == SamplingFlag.APP_IN_SAMPLE.value
                            || flag == SamplingFlag.SERVER_IN_SAMPLE.value
                            || flag == SamplingFlag.SERVER_OUT_OFF_SAMPLE.value
                }

                SamplingMethod.RANDOM -> {
                    flag == SamplingFlag.SERVER_DECISION.value
                            || flag == SamplingFlag.APP_IN_SAMPLE.value
                            || flag == SamplingFlag.SERVER_IN_SAMPLE.value
                }
            }
        }
    }
}
