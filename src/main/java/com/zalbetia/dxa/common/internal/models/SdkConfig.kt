package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.LogLevel
import kotlinx.serialization.Serializable

/**
 * The SDK settings in effect: the collector's session config (SdkConfigResponse, in camel case)
 * merged with what the app set through DXAConfig and the public setters. Every field has a default,
 * so SdkConfig() is the config before anything was loaded.
 */
@Serializable
data class SdkConfig(
    val accountId: Long = 0,
    val propertyId: Long = 0,
    val enhancedLogsEnabled: Boolean = false,
    val userConsents: CustomerConsentType = CustomerConsentType.ANALYTICS_AND_RECORDING,
    val crashReporterEnabled: Boolean = true,
    val networkAnalyticsEnabled: Boolean = true,
    val shouldCaptureQueryParams: Boolean = false,
    val logLevel: LogLevel? = null,
    /** One directory under noBackupFilesDir. */
    val recordingsPath: String = "dxa_recordings",
    val maxRetryingTimes: Int = 3,
    val retryingDelaySeconds: Long = 5,
    val maxFilesTimeToLiveMillis: Long = 7 * 24 * 60 * 60 * 1000L,

    val daIpHandling: Int = 0,
    val daSessCookieFlags: Long = 0,
    val daLeadCookieFlags: Long = 0,
    val analysisSessFlags: Long = 0,
    val analysisLeadFlags: Long = 0,
    val replaySessFlags: Long = 0,
    val replayLeadFlags: Long = 0,
    val daExperienceDataSampleMethod: Long = 0,
    val daAnalysisDataSampleMethod: Long = 0,
    val daReplayDataSampleMethod: Long = 0,
    /** Seconds between two upload passes. */
    val dstBufferDuration: Int = 10,
    val dstDisableScreenTracking: List<String> = emptyList(),
    val dstScreenMasking: List<String> = emptyList(),
    /** Null until the collector or the app chose one. */
    val vsImageQuality: ImageQualityLevel? = null,
    val vsVideoQuality: VideoQualityLevel = VideoQualityLevel.Average,
    val vsScreenMaxDuration: Int = 5,
    val vsScreenshotMaxCount: Int = 500,
    /** Minutes in background after which a new session starts. */
    val daSessionTimeout: Int = 30,
    /** Null until the collector or the app chose one. */
    val mMaskingColor: Int? = null,
    val mMaskPadding: Int = 0,
    val daShowLocalLogs: Boolean = false,
    val daAllowLogs: Boolean = false,
    val vcBlockedAndroidSDKVersions: List<String> = emptyList(),
    val vcBlockedAndroidAppVersions: List<String> = emptyList(),
    val vcBlockedFlutterSDKVersions: List<String> = emptyList(),
    val vcBlockedFlutterAppVersions: List<String> = emptyList(),
    val vcBlockedReactNativeSDKVersions: List<String> = emptyList(),
    val vcBlockedReactNativeAppVersions: List<String> = emptyList(),
    val mscKeepVideoData: Boolean = false,
    val mscMaxMemoryUsage: Int = 50,
    val mscMaxCPUUsage: Int = 70,
    val mscUseRealmKey: String = "",
    val mscEnableAnalytics: Boolean = false,
    val mscOverrideUserConfigs: Boolean = false,
    val mscAllowBridgeCommunication: Boolean = true,
    /** The collector's clock (curTime) when the config was fetched. */
    val serverSessionTime: Long? = null
)
