/*
 * Helpers that turn raw server values into usable config values. Colour strings become Android
 * colour ints with a gray fallback. Integers are clamped to fixed inclusive ranges or to a
 * minimum. Quality-level ints map to their enums, falling back to Average.
 */
package com.zalbetia.dxa.data.datasource.impl.sdkconfig

import android.graphics.Color
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.VideoQualityLevel

const val HEXADECIMAL_PREFIX = "#"

/**
 * Prepends "#" when it is missing, so "FF0000" and "#FF0000" parse alike. A string that
 * Color.parseColor rejects with IllegalArgumentException falls back to gray.
 */
fun String.normalizeColor(): Int {
    val adjustedString = when {
        startsWith(HEXADECIMAL_PREFIX) -> this
        else -> "$HEXADECIMAL_PREFIX$this"
    }

    return try {
        Color.parseColor(adjustedString)
    } catch (e: IllegalArgumentException) {
        Color.parseColor("#808080") // Gray
    }
}

val screenshotMaxCountRange = 100..5000
val sessionTimeOutRange = 10..90

fun Int.normalizeMaxScreenDuration() = coerceAtLeast(1)
/**
 * Clamps into the inclusive range: with 10..90, 5 gives 10, 50 stays 50 and 120 gives 90.
 */
fun Int.normalise(range: IntRange) =
    if (this in range) this else if (this < range.first) range.first else range.last

/**
 * Any value that matches no level's number maps to Average, the same fallback toVideoQualityLevel
 * uses.
 */
fun Int.toImageQualityLevel() = when (this) {
    ImageQualityLevel.Poor.level -> ImageQualityLevel.Poor
    ImageQualityLevel.Low.level -> ImageQualityLevel.Low
    ImageQualityLevel.Average.level -> ImageQualityLevel.Average
    ImageQualityLevel.High.level -> ImageQualityLevel.High
    ImageQualityLevel.Ultra.level -> ImageQualityLevel.Ultra
    else -> ImageQualityLevel.Average // default
}

fun Int.toVideoQualityLevel() = when (this) {
    VideoQualityLevel.Poor.level -> VideoQualityLevel.Poor
    VideoQualityLevel.Low.level -> VideoQualityLevel.Low
    VideoQualityLevel.Average.level -> VideoQualityLevel.Average
    VideoQualityLevel.High.level -> VideoQualityLevel.High
    VideoQualityLevel.Ultra.level -> VideoQualityLevel.Ultra
    else -> VideoQualityLevel.Average // default
}
