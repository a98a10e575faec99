/*
 * Keeps the SDK configuration in force by merging caller settings into the stored user config and
 * turning the repository's current config into sampling rules, file logging and a log level. Each
 * applied config is then published to collectors. initialize saves the caller's account, property
 * and consent settings, applies the cached or default config, and starts a background remote
 * refresh that applies again. The setters and the refresh run in coroutines on sdkSession, so
 * their effects land after the call returns. When sampling rules out experience data on a
 * non-Flutter platform, stored screens and screen indexes are dropped.
 */
package com.zalbetia.dxa.core.config

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.Sampling
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.internal.models.toSamplingFlag
import com.zalbetia.dxa.common.internal.models.toSamplingMethod
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.common.log.FileLogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore
import com.zalbetia.dxa.core.sampling.ValidateSampling
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.ScreenRepository
import com.zalbetia.dxa.data.repository.SdkConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class ConfigServiceImpl(
    val coreSdk: DXASdkCore,
    val sdkSession: CoroutineScope,
    val samplingDataSource: SamplingMemoryDataSource,
    val sdkConfigRepository: SdkConfigRepository,
    val validateSampling: ValidateSampling,
    val fileLogger: FileLogger,
    val samplingResultMemoryDataSource: SamplingResultStore,
    val screenIndexDataSource: ScreenIndexesStore,
    val screenInfoDataSource: ScreenMemoryDataSource,
    val sessionDataSource: SessionMemoryDataSource,
    val screenRepository: ScreenRepository
) : ConfigService {
    /**
     * Starts true, so the first validateSampling call sees cached or default config;
     * refreshConfigCoroutine sets it to false once a remote config is fetched, and nothing here
     * sets it back.
     */
    override var usingCacheOrDefault: Boolean = true
    /**
     * With replay = 1, a collector that subscribes late still receives the most recently emitted
     * config at once.
     */
    val configState: MutableSharedFlow<SdkConfig> = MutableSharedFlow(replay = 1)

    override val configFlow: Flow<SdkConfig>
        get() = configState

    /**
     * Read from the repository on each access, so it can differ from the last value on configFlow
     * until the next emit.
     */
    override val currentConfig: SdkConfig
        get() = sdkConfigRepository.getCurrentSdkConfig()

    fun applySdkConfig() {
        val currentSdkConfig = sdkConfigRepository.getCurrentSdkConfig()
        fileLogger.enableFileLogger(currentSdkConfig.daAllowLogs)

        val sampleMethods = Sampling(
            experienceMethod = toSamplingMethod(currentSdkConfig.daExperienceDataSampleMethod),
            experienceSessionFlag = currentSdkConfig.daSessCookieFlags.toSamplingFlag(),
            experienceLeadFlag = currentSdkConfig.daLeadCookieFlags.toSamplingFlag(),
            analysisMethod = toSamplingMethod(currentSdkConfig.daAnalysisDataSampleMethod),
            analysisSessionFlag = currentSdkConfig.analysisSessFlags.toSamplingFlag(),
            analysisLeadFlag = currentSdkConfig.analysisLeadFlags.toSamplingFlag(),
            replayMethod = toSamplingMethod(currentSdkConfig.daReplayDataSampleMethod),
            replaySessionFlag = currentSdkConfig.replaySessFlags.toSamplingFlag(),
            replayLeadFlag = currentSdkConfig.replayLeadFlags.toSamplingFlag()
        )

        // Order matters here: the rules are stored, then validateSampling runs with the cache
        // flag, then the sampling result is read.
        samplingDataSource.put(sampleMethods)

        validateSampling(usingCacheOrDefault)

        // Handle if experience data collection is disabled
        val samplingResult = samplingResultMemoryDataSource.get()
        val sessionSource = sessionDataSource.get()
        // Flutter sessions keep their screens. The repository removal is launched on io and not
        // awaited, so the in-memory screen info and indexes below may be cleaned before it runs.
        if (!samplingResult.isExperienceDataCollectable && sessionSource.platform.type != PlatformType.FLUTTER) {
            // Force stop the screens
            sdkSession.launch(coreSdk.dispatchers.io) {
                this@ConfigServiceImpl.stopScreens()
            }
            // Remove the screens
            screenInfoDataSource.clean()
            // Clear the screen indices
            screenIndexDataSource.clean()
        }

        // daShowLocalLogs wins over enhancedLogsEnabled: with both true the level is DEVELOPER,
        // and with both false and no logLevel it falls back to PUBLIC.
        val level = when {
            currentSdkConfig.daShowLocalLogs -> LogLevel.DEVELOPER
            currentSdkConfig.enhancedLogsEnabled -> LogLevel.CUSTOMER
            else -> (currentSdkConfig.logLevel ?: LogLevel.PUBLIC)
        }

        DXALogger.default.updateLogLevel(logLevel = level)

        DXALogger.default.log("⚙\uFE0F Applying SdkConfig: $currentSdkConfig")

        // After a remote refresh this emission is followed at once by a second one from
        // refreshConfigCoroutine.
        configState.tryEmit(currentSdkConfig)
    }


    override suspend fun initialize(config: DXAConfig): SdkConfig {
        DXALogger.default.setFileLogger(this.fileLogger)
        // File logging follows the stored user config until applySdkConfig switches it to the
        // current config's daAllowLogs.
        fileLogger.enableFileLogger(sdkConfigRepository.getUserSdkConfig().daAllowLogs)

        DXALogger.default
            .log("⚙\uFE0F initializing SdkConfig service for: ${config.accountId} ${config.propertyId}")

        val userSdkConfig = sdkConfigRepository.getUserSdkConfig()

        //set the user defined SDK Config updated with the provided DXAConfig
        val newUserSdkConfig = userSdkConfig.copy(
            accountId = config.accountId,
            propertyId = config.propertyId,
            enhancedLogsEnabled = config.enhancedLogsEnabled,
            userConsents = config.customerConsent,
            crashReporterEnabled = config.crashReporterEnabled,
            networkAnalyticsEnabled = config.networkAnalyticsEnabled
        )
        // Only these six fields come from DXAConfig; every other previously saved user setting is
        // kept.
        sdkConfigRepository.saveUserSdkConfig(newUserSdkConfig)

        DXALogger.default.log("⚙\uFE0Finitial SdkConfig: ${sdkConfigRepository.getCurrentSdkConfig()}")

        // Re-read after saving so the level below reflects the fields just written.
        val sdkConfig = sdkConfigRepository.getUserSdkConfig()


        // This level holds only until applySdkConfig sets it again from the current config, which
        // may differ.
        val level = when {
            sdkConfig.daShowLocalLogs -> LogLevel.DEVELOPER
            sdkConfig.enhancedLogsEnabled -> LogLevel.CUSTOMER
            else -> (sdkConfig.logLevel ?: LogLevel.PUBLIC)
        }

        DXALogger.default.updateLogLevel(logLevel = level)

        // Apply user defined SDK Config
        applySdkConfig()

        // Refresh the SDK remote config for the provided acc id and prop id
        refreshConfig()

        // refreshConfig is launched and not awaited, so this returns the cached or default config;
        // the remote one arrives later on configFlow.
        return sdkConfigRepository.getCurrentSdkConfig()
    }

    override fun isBridgeCommunicationEnabled(): Boolean {
        return currentConfig.mscAllowBridgeCommunication
    }

    /**
     * The returned Job lets a caller join the remote refresh; initialize discards it.
     */
    override fun refreshConfig(): Job {
        DXALogger.default.log("⚙\uFE0FRefreshing sdk config...")

        return sdkSession.launch(coreSdk.dispatchers.io) {
            refreshConfigCoroutine()
        }
    }

    /**
     * Like the other setters, this is fire-and-forget on the ui dispatcher; the new value is saved
     * only once the launched coroutine runs.
     */
    override fun setCaptureQueryParams(captureQueryParams: Boolean) {
        sdkSession.launch(coreSdk.dispatchers.ui) { setCaptureQueryParamsCoroutine(captureQueryParams) }
    }

    override fun setImageQuality(imageQualityLevel: ImageQualityLevel) {
        sdkSession.launch(coreSdk.dispatchers.ui) { setImageQualityCoroutine(imageQualityLevel) }
    }

    override fun setMaskingColor(hexadecimalColor: String) {
        sdkSession.launch(coreSdk.dispatchers.ui) { SetMaskingColorRoutine(hexadecimalColor, this@ConfigServiceImpl).applyMaskingColor() }
    }

    override fun setUserConsents(consentType: CustomerConsentType) {
        sdkSession.launch(coreSdk.dispatchers.ui) { SetConsentsRoutine(consentType, this@ConfigServiceImpl).applyConsents() }
    }

}
