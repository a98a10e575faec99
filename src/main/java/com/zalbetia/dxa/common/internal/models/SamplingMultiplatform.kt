/*
 * Says whether sampling stops tracking or recording; both default to false.
 */
package com.zalbetia.dxa.common.internal.models

internal data class SamplingMultiplatform(
    val stopTrackingDueToSampling: Boolean = false,
    val stopRecordingDueToSampling: Boolean = false
)
