package com.zalbetia.dxa.common.enums

/**
 * The value equals the ordinal: the collector sends these numbers, and the larger of two flags wins.
 */
enum class SamplingFlag(val value: Int) {
    SERVER_DECISION(0),
    APP_IN_SAMPLE(1),
    APP_OUT_OFF_SAMPLE(2),
    SERVER_IN_SAMPLE(3),
    SERVER_OUT_OFF_SAMPLE(4),
    UNEXPECTED(5)
}
