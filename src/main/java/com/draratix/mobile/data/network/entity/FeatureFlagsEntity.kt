/*
 * Holds feature flags parsed from JSON, with one settings object under "android" and one under
 * "android_rc", both of the nested Android type. Every field has a default, so a missing key
 * yields false, an empty string or a fresh Android instance. @JsonClass asks Moshi to generate an
 * adapter for both classes.
 */
package com.draratix.mobile.data.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both top-level fields are nullable but default to a new Android(). An absent key gets that
 * default, but the generated adapter stores an explicit JSON null as null.
 */
@JsonClass(generateAdapter = true)
data class FeatureFlagsEntity(
    @Json(name = "android")
    val android: Android? = Android(),
    @Json(name = "android_rc")
    val android_rc: Android? = Android(),
) {
    @JsonClass(generateAdapter = true)
    data class Android(
        @Json(name = "outageMapURL")
        val outageMapURL: String = "",
        @Json(name = "streetlightMapURL")
        val streetlightMapURL: String = "",
        @Json(name = "billingVideoURL")
        val billingVideoURL: String = "",
        @Json(name = "ebillCommercialURL")
        val ebillCommercialURL: String = "",
        @Json(name = "paymentusSurchargePercent")
        val paymentusSurchargePercent: String = "",
        @Json(name = "hasDefaultAccount")
        val hasDefaultAccount: Boolean = false,
        @Json(name = "hasForgotPasswordLink")
        val hasForgotPasswordLink: Boolean = false,
        @Json(name = "paymentProgramAds")
        val paymentProgramAds: Boolean = false,
        @Json(name = "isAzureAuthentication")
        val isAzureAuthentication: Boolean = false,
        @Json(name = "isPkceAuthentication")
        val isPkceAuthentication: Boolean = false,
        @Json(name = "agentisWidgets")
        val agentisWidgets: Boolean = false,
        @Json(name = "hasAuthenticatedISUM")
        val hasAuthenticatedISUM: Boolean = false,
        @Json(name = "hasUnauthenticatedISUM")
        val hasUnauthenticatedISUM: Boolean = false,
        @Json(name = "hasAssistanceEnrollment")
        val hasAssistanceEnrollment: Boolean = false,
        @Json(name = "isLowPaymentAllowed")
        val isLowPaymentAllowed: Boolean = false,
        @Json(name = "hasAssistanceFinder")
        val hasAssistanceFinder: Boolean = false,
        @Json(name = "isAgentisUsageWidget")
        val isAgentisElectricUsageWidget: Boolean = false,
        @Json(name = "isAgentisGasUsageWidget")
        val isAgentisGasUsageWidget: Boolean = false,
        @Json(name = "isAgentisCompareWidget")
        val isAgentisElectricCompareBillsWidget: Boolean = false,
        @Json(name = "isAgentisGasCompareBillsWidget")
        val isAgentisGasCompareBillsWidget: Boolean = false,
        @Json(name = "isAgentisTipsWidget")
        val isAgentisElectricTipsWidget: Boolean = false,
        @Json(name = "isAgentisGasTipsWidget")
        val isAgentisGasTipsWidget: Boolean = false,
        @Json(name = "isAgentisProjectedWidget")
        val isAgentisProjectedUsageWidget: Boolean = false,
        @Json(name = "isACEAMI")
        val isACEAMI: Boolean = false,
        @Json(name = "isAnonOutageGlobal")
        val isAnonOutageGlobal: Boolean = false,
        @Json(name = "isDeclarativeAutopay")
        val isDeclarativeAutopay: Boolean = false,
        @Json(name = "isDeclarativePaperlessBilling")
        val isDeclarativePaperlessBilling: Boolean = false,
        @Json(name = "isDeclarativePayments")
        val isDeclarativePayments: Boolean = false,
        @Json(name = "isDeclarativeWallet")
        val isDeclarativeWallet: Boolean = false,
        @Json(name = "isPaymentDynamicMessaging")
        val isPaymentDynamicMessaging: Boolean = false,
    )
}
