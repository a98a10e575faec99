/*
 * Holds sampling state for experience, analysis and replay data, each with a fixed method and
 * mutable session and lead flags. For each kind it derives one flag value, the larger of the
 * session and lead values. The normalized forms then map server in-sample and out-of-sample
 * results to their app counterparts.
 */
package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingMethod
import kotlin.math.max

internal data class Sampling(
    val experienceMethod: SamplingMethod,
    var experienceSessionFlag: SamplingFlag,
    var experienceLeadFlag: SamplingFlag,

    val analysisMethod: SamplingMethod,
    var analysisScreenFlag: SamplingFlag? = null,
    var analysisSessionFlag: SamplingFlag,
    var analysisLeadFlag: SamplingFlag,

    val replayMethod: SamplingMethod,
    var replaySessionFlag: SamplingFlag,
    var replayLeadFlag: SamplingFlag,

    var shouldNotifyNotCollect: Boolean = false
) {

    /**
     * The larger value wins, so session 1 and lead 2 yield 2.
     */
    val experienceFlags: Int
        get() = max(experienceSessionFlag.value, experienceLeadFlag.value)

    val replayFlags: Int
        get() = max(replaySessionFlag.value, replayLeadFlag.value)

    val normalizedAnalysisFlags: Int
        get() {
            // The larger value indexes SamplingFlag.entries, so it must be in range or the lookup
            // throws.
            val maxFlag = SamplingFlag.entries[max(analysisSessionFlag.value, analysisLeadFlag.value)]
            val flag = when (maxFlag) {
                // Server results become their app equivalents; any other flag passes through
                // unchanged.
                SamplingFlag.SERVER_IN_SAMPLE -> SamplingFlag.APP_IN_SAMPLE
                SamplingFlag.SERVER_OUT_OFF_SAMPLE -> SamplingFlag.APP_OUT_OFF_SAMPLE
                else -> maxFlag
            }
            return flag.value
        }

    val normalizedExperienceFlags: Int
        get() {
            val maxFlag = SamplingFlag.entries[experienceFlags]
            val flag = when (maxFlag) {
                SamplingFlag.SERVER_IN_SAMPLE -> SamplingFlag.APP_IN_SAMPLE
                SamplingFlag.SERVER_OUT_OFF_SAMPLE -> SamplingFlag.APP_OUT_OFF_SAMPLE
                else -> maxFlag
            }
            return flag.value
        }

    val normalizedReplayFlags: Int
        get() {
            val maxFlag = SamplingFlag.entries[replayFlags]
            val flag = when (maxFlag) {
                SamplingFlag.SERVER_IN_SAMPLE -> SamplingFlag.APP_IN_SAMPLE
                SamplingFlag.SERVER_OUT_OFF_SAMPLE -> SamplingFlag.APP_OUT_OFF_SAMPLE
                else -> maxFlag
            }
            return flag.value
        }
}
