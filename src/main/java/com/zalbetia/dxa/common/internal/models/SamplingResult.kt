/*
 * Whether experience, analysis and replay data may be collected; each defaults to true.
 */
package com.zalbetia.dxa.common.internal.models

internal data class SamplingResult(
    val isExperienceDataCollectable: Boolean = true,
    val isAnalysisDataCollectable: Boolean = true,
    val isReplayDataCollectable: Boolean = true
)
