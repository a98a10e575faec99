/*
 * Defines five serializable quality tiers, each pairing a level from 0 to 4 with a percentage from
 * 10 to 100.
 */
package com.zalbetia.dxa.common.internal.models

import kotlinx.serialization.Serializable

/**
 * A higher level always has a higher percentage; for example, High is level 3 at 75 percent.
 */
@Serializable
sealed class ImageQualityLevel(val level: Int, val qualityPercent: Int) {
    @Serializable
    data object Ultra : ImageQualityLevel(4, 100)
    @Serializable
    data object High : ImageQualityLevel(3, 75)
    @Serializable
    data object Average : ImageQualityLevel(2, 50)
    @Serializable
    data object Low : ImageQualityLevel(1, 25)
    @Serializable
    data object Poor : ImageQualityLevel(0, 10)
}
