/*
 * Names four sampled data kinds; entries carry nothing beyond their ordinal.
 */
package com.zalbetia.dxa.common.enums

enum class SamplingType {
    EXPERIENCE,
    ANALYSIS,
    ANALYSIS_SCREEN,
    REPLAY
}
