/*
 * Holds a configuration payload that kotlinx.serialization decodes from JSON, mapping each wire
 * key named in a SerialName to a typed Kotlin property. Keys in the payload that match no property
 * are skipped during decoding rather than raising an error, so extra server fields do not break
 * this class.
 */
package com.zalbetia.dxa.data.api.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

/**
 * The first eleven properties, from daIpHandling to dstBufferDuration, have no default, so a
 * payload that lacks any of them fails to decode with a missing-field error. Every later property
 * falls back to its default when its key is absent; for example, vsScreenshotMaxCount becomes 500
 * and mscAllowBridgeCommunication becomes true. Only curTime is nullable, so it alone accepts a
 * JSON null; under default Json settings, a null for any other property fails. Renaming a Kotlin
 * property leaves the wire key unchanged, while editing a SerialName string changes which key is
 * read.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class SdkConfigResponse(
    @SerialName("da_ipHandling")
    val daIpHandling: Int,
    @SerialName("da_sessCookieFlags")
    val daSessCookieFlags: Long,
    @SerialName("da_leadCookieFlags")
    val daLeadCookieFlags: Long,
    @SerialName("analysisSessFlags")
    val analysisSessFlags: Long,
    @SerialName("analysisLeadFlags")
    val analysisLeadFlags: Long,
    @SerialName("replaySessFlags")
    val replaySessFlags: Long,
    @SerialName("replayLeadFlags")
    val replayLeadFlags: Long,
    @SerialName("da_experienceDataSampleMethod")
    val daExperienceDataSampleMethod: Long,
    @SerialName("da_analysisDataSampleMethod")
    val daAnalysisDataSampleMethod: Long,
    @SerialName("da_replayDataSampleMethod")
    val daReplayDataSampleMethod: Long,
    @SerialName("dst_bufferDuration")
    val dstBufferDuration: Int,
    @SerialName("dst_disableScreenTracking")
    val dstDisableScreenTracking: List<String> = emptyList(),
    @SerialName("dst_screenMasking")
    val dstScreenMasking: List<String> = emptyList(),

    @SerialName("vs_imageQuality")
    val vsImageQuality: Int = 2,
    @SerialName("vs_videoQuality")
    val vsVideoQuality: Int = 2,
    @SerialName("vs_screenMaxDuration")
    val vsScreenMaxDuration: Int = 5,
    @SerialName("vs_screenshotMaxCount")
    val vsScreenshotMaxCount: Int = 500,
    @SerialName("da_sessionTimeout")
    val daSessionTimeout: Int = 30,

    @SerialName("m_maskingColor")
    val mMaskingColor: String = "#808080",
    @SerialName("m_maskPadding")
    val mMaskPadding: Int = 0,

    @SerialName("da_showLocalLogs")
    val daShowLocalLogs: Boolean = false,
    @SerialName("da_allowLogs")
    val daAllowLogs: Boolean = false,

    @SerialName("vc_blockedAndroidSDKVersions")
    val vcBlockedAndroidSDKVersions: List<String> = emptyList(),
    @SerialName("vc_blockedAndroidAppVersions")
    val vcBlockedAndroidAppVersions: List<String> = emptyList(),

    @SerialName("msc_keepVideoData")
    val mscKeepVideoData: Boolean = false,
    @SerialName("msc_maxMemoryUsage")
    val mscMaxMemoryUsage: Int = 50,
    @SerialName("msc_maxCPUUsage")
    val mscMaxCPUUsage: Int = 70,
    @SerialName("msc_useRealmKey")
    val mscUseRealmKey: String = "",
    @SerialName("msc_enableAnalytics")
    val mscEnableAnalytics: Boolean = false,
    @SerialName("msc_overrideUserConfigs")
    val mscOverrideUserConfigs: Boolean = false,

    @SerialName("vc_blockedFlutterSDKVersions")
    val vcBlockedFlutterSDKVersions: List<String> = emptyList(),
    @SerialName("vc_blockedFlutterAppVersions")
    val vcBlockedFlutterAppVersions: List<String> = emptyList(),
    @SerialName("vc_blockedReactNativeSDKVersions")
    val vcBlockedReactNativeSDKVersions: List<String> = emptyList(),
    @SerialName("vc_blockedReactNativeAppVersions")
    val vcBlockedReactNativeAppVersions: List<String> = emptyList(),
    
    @SerialName("msc_allowBridgeCommunication")
    val mscAllowBridgeCommunication: Boolean = true,
    
    @SerialName("curTime")
    val curTime: Long? = null
)
