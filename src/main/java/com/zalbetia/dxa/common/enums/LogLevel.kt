package com.zalbetia.dxa.common.enums

/**
 * Ordered from the least to the most verbose: a message is printed when its level is at or below
 * the current one.
 */
enum class LogLevel {
    PUBLIC,
    CUSTOMER,
    DEVELOPER,
    TESTS
}
