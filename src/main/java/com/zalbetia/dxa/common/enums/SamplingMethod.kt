package com.zalbetia.dxa.common.enums

/**
 * The value equals the ordinal, as sent by the collector.
 */
enum class SamplingMethod(val value: Int) {
    RANDOM(0),
    WEIGHTED(1),
    PURPOSEFUL(2),
    UNEXPECTED(3)
}
