/*
 * Five serializable quality tiers, each pairing a level with a delay in milliseconds, where a
 * higher level has a shorter delay.
 */
package com.zalbetia.dxa.common.internal.models

import kotlinx.serialization.Serializable

@Serializable
sealed class VideoQualityLevel (
    val level: Int,
    val delayInMillis: Int,
) {
    @Serializable
    data object Poor : VideoQualityLevel(0, 500)
    @Serializable
    data object Low : VideoQualityLevel(1, 400)
    @Serializable
    data object Average : VideoQualityLevel(2, 200)
    @Serializable
    data object High : VideoQualityLevel(3, 100)
    /**
     * The top tier, level 4, waits 50 ms, which is a tenth of Poor's 500.
     */
    @Serializable
    data object Ultra : VideoQualityLevel(4, 50)
}
