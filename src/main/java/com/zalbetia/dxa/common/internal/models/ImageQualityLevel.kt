package com.zalbetia.dxa.common.internal.models

/**
 * level runs 0 (Poor) to 4 (Ultra); qualityPercent rises with it, from 10 to 100.
 */
sealed class ImageQualityLevel(val level: Int, val qualityPercent: Int) {
    data object Ultra : ImageQualityLevel(4, 100)
    data object High : ImageQualityLevel(3, 75)
    data object Average : ImageQualityLevel(2, 50)
    data object Low : ImageQualityLevel(1, 25)
    data object Poor : ImageQualityLevel(0, 10)
}
