/*
 * Serializable integer sampling statuses per data kind; the page analysis status is optional and
 * defaults to null.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class SamplingStatus(
    val experienceDataStatus: Int,
    val analysisDataStatusSession: Int,
    val analysisDataStatusPage: Int? = null,
    val replayDataStatus: Int,
): CollectionType()
