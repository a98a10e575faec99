/*
 * Turns a consent level into yes-or-no answers for analytics and for recording.
 */
package com.zalbetia.dxa.common.extensions

import com.zalbetia.dxa.common.enums.CustomerConsentType

internal fun CustomerConsentType.acceptAnalytics(): Boolean {
    // The combined level also grants plain analytics.
    return this == CustomerConsentType.ANALYTICS || this == CustomerConsentType.ANALYTICS_AND_RECORDING
}

internal fun CustomerConsentType.acceptAnalyticsAndRecording(): Boolean {
    return this == CustomerConsentType.ANALYTICS_AND_RECORDING
}
