/*
 * Describes the platform type, version and language, defaulting to Android and an empty language.
 */
package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.PlatformType

data class Multiplatform(
    val type: PlatformType = PlatformType.ANDROID, val version: String = "3.4.1", val language: String = ""
)
