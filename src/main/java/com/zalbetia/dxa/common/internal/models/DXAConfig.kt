package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.CustomerConsentType

/**
 * Configuration class for DXA settings
 *
 * Used to configure basic information as well as capture settings
 */
data class DXAConfig @JvmOverloads constructor(
    val accountId: Long, val propertyId: Long,
    val customerConsent: CustomerConsentType = CustomerConsentType.ANALYTICS_AND_RECORDING,
    val manualTrackingEnabled: Boolean = false,
    val mobileDataEnabled: Boolean = true,
    val enhancedLogsEnabled: Boolean = false,
    val crashReporterEnabled: Boolean = true,
    val networkAnalyticsEnabled: Boolean = true
) {
    /**
     * Body property, left out of equals and copy; each instance, copies included, gets its own
     * Customer and session id.
     */
    val customer = Customer(accountId, propertyId)
}
