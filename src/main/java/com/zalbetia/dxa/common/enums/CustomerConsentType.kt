package com.zalbetia.dxa.common.enums

/**
 * What the customer allows: analytics only, or analytics together with session recording.
 */
enum class CustomerConsentType {
    ANALYTICS,
    ANALYTICS_AND_RECORDING
}
