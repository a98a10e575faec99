/*
 * Holds the current Sampling in memory and lets callers override its per-type session flags. An
 * override that arrives before any Sampling is stored is parked in a pending field, then applied
 * once and cleared by the next put. After a Sampling is stored, overrides are written into it
 * directly. Each override also resets that type's lead flag to SERVER_DECISION, and an experience
 * override sets shouldNotifyNotCollect only when it is APP_OUT_OFF_SAMPLE. The query methods
 * derive booleans and a posting value from the stored methods and flags, and give false or null
 * when nothing is stored.
 */
package com.zalbetia.dxa.core.sampling

import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.enums.SamplingMethod
import com.zalbetia.dxa.common.enums.SamplingType
import com.zalbetia.dxa.common.internal.models.Sampling

internal class SamplingMemoryDataSource {
    var sampling: Sampling? = null

    // Flags set before any sampling is stored; applied on the next put
    private var pendingExperienceFlag: SamplingFlag? = null
    private var pendingAnalysisFlag: SamplingFlag? = null
    private var pendingReplayFlag: SamplingFlag? = null

    fun get(): Sampling? = sampling
    /**
     * Writes the pending overrides into the passed object itself, so any other holder of that
     * reference sees the changed flags.
     */
    fun put(sampling: Sampling) {
        this.sampling = sampling

        pendingExperienceFlag?.let {
            sampling.experienceSessionFlag = it
            sampling.experienceLeadFlag = SamplingFlag.SERVER_DECISION
            sampling.shouldNotifyNotCollect = it == SamplingFlag.APP_OUT_OFF_SAMPLE
            pendingExperienceFlag = null
        }
        pendingAnalysisFlag?.let {
            sampling.analysisSessionFlag = it
            sampling.analysisLeadFlag = SamplingFlag.SERVER_DECISION
            pendingAnalysisFlag = null
        }
        pendingReplayFlag?.let {
            sampling.replaySessionFlag = it
            sampling.replayLeadFlag = SamplingFlag.SERVER_DECISION
            pendingReplayFlag = null
        }
    }

    /**
     * Pending flags are left alone, and overrides made while nothing is stored wait for the next
     * put.
     */
    fun invalidate() {
        sampling = null
    }

    fun isWeightedForExperience(): Boolean {
                sampling?.let {
                    return it.experienceMethod == SamplingMethod.WEIGHTED
                }
                return false
            }


    fun updateSessionFlag(type: SamplingType, flag: SamplingFlag) {
        sampling?.let {
            when (type) {
                SamplingType.ANALYSIS -> {
                    it.analysisSessionFlag = flag
                    it.analysisLeadFlag = SamplingFlag.SERVER_DECISION
                }

                SamplingType.ANALYSIS_SCREEN -> {
                    it.analysisScreenFlag = flag
                }

                SamplingType.REPLAY -> {
                    it.replaySessionFlag = flag
                    it.replayLeadFlag = SamplingFlag.SERVER_DECISION
                }

                SamplingType.EXPERIENCE -> {
                    it.experienceSessionFlag = flag
                    it.experienceLeadFlag = SamplingFlag.SERVER_DECISION
                    it.shouldNotifyNotCollect =
                        flag == SamplingFlag.APP_OUT_OFF_SAMPLE
                }
            }
        } ?: run {
            when (type) {
                SamplingType.ANALYSIS -> {
                    pendingAnalysisFlag = flag
                }

                // Screen-level overrides have no pending slot, so they are dropped when no
                // Sampling is stored.
                SamplingType.ANALYSIS_SCREEN -> {}
                SamplingType.REPLAY -> {
                    pendingReplayFlag = flag
                }

                SamplingType.EXPERIENCE -> {
                    pendingExperienceFlag = flag
                }
            }
        }
    }

    /**
     * Gives 1 when experience is weighted and normalizedExperienceFlags equals the APP_IN_SAMPLE
     * value, and 0 when weighted otherwise. It gives null when experience is not weighted or no
     * Sampling is stored.
     */
    fun postSamplingFlag(): Int? = if (isWeightedForExperience()) {
        if (sampling?.normalizedExperienceFlags == SamplingFlag.APP_IN_SAMPLE.value) 1 else 0
    } else null

    fun isWeightedForReplay(): Boolean =
        sampling?.replayMethod == SamplingMethod.WEIGHTED


    /**
     * True only for the two app-set values; server values, other flags or a missing Sampling give
     * false.
     */
    fun customerForcedAnalytics(): Boolean =
        sampling?.experienceSessionFlag == SamplingFlag.APP_IN_SAMPLE || sampling?.experienceSessionFlag == SamplingFlag.APP_OUT_OFF_SAMPLE

    fun customerForcedRecording(): Boolean =
        sampling?.replaySessionFlag == SamplingFlag.APP_IN_SAMPLE || sampling?.replaySessionFlag == SamplingFlag.APP_OUT_OFF_SAMPLE
}
