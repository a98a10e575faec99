/*
 * Names the three host frameworks; entries carry nothing beyond their ordinal.
 */
package com.zalbetia.dxa.common.enums

enum class PlatformType {
    ANDROID,
    FLUTTER,
    REACT_NATIVE
}
