package com.zalbetia.dxa.buildercommon

import com.zalbetia.dxa.common.entity.CustomDimensionBoolean
import com.zalbetia.dxa.common.entity.CustomDimensionDouble
import com.zalbetia.dxa.common.entity.CustomDimensionInt
import com.zalbetia.dxa.common.entity.CustomDimensionString
import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.internal.models.Customer
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.zalbetia.dxa.common.internal.models.Multiplatform
import com.zalbetia.dxa.common.log.DXALogger
import kotlinx.coroutines.flow.first

/**
 * The coroutine bodies that ZalbetiaDXAAllPlatformsImpl launches in its session scope.
 */

/**
 * Loads the config the app asked for, then starts the SDK: the Android build through its own
 * startSdk, other platforms through startSdkInternal.
 */
internal suspend fun initializeSdk(
    zalbetia: ZalbetiaDXAAllPlatformsImpl,
    dxaConfig: DXAConfig,
    platform: Multiplatform
) {
    zalbetia.configService.initialize(dxaConfig)
    if (zalbetia is ZalbetiaDXAImpl) {
        zalbetia.startSdk(dxaConfig)
    } else {
        zalbetia.startSdkInternal(dxaConfig, platform)
    }
}

/**
 * Creates the session (and the lead on the first start), publishes both ids on the bridge, and
 * starts the lifecycle listeners, crash capture, the upload of earlier sessions and the upload
 * loop.
 */
internal suspend fun startSdkJob(zalbetia: ZalbetiaDXAAllPlatformsImpl) = with(zalbetia) {
    val session = sessionDataSource.get()
    val config = configService.currentConfig
    val customer = Customer(config.accountId, config.propertyId).apply { sessionId = session.sessionId }
    createSession.create(customer, session.platform)
    sessionDataSource.put(leadId = createSession.getLeadId())
    createSession.subscribeToLeadIdUpdates()
    createSession.subscribeToSessionIdUpdates()

    eventBusSubscriptionManager.subscribe()
    sidUpdatedEventEmitter.emit(createSession.getSessionId())
    leadIdEventEmitter.emit(createSession.getLeadId())

    initializeGlobalListeners()
    featureErrorAnalytics.startTracking()
    uploadPreviousSessions.uploadPreviousSessions()
    batchOrchestrator.startLoop()
}

/**
 * Stops every part that startSdkJob started; the lifecycle listeners go because the SDK no
 * longer runs.
 */
internal suspend fun stopSdkJob(zalbetia: ZalbetiaDXAAllPlatformsImpl) = with(zalbetia) {
    coreSdk.running = false
    batchOrchestrator.stopLoop()
    screenTracking.stopMonitorJobs()
    deviceOrientation.stopListen()
    featureErrorAnalytics.stopTracking()
    eventBusSubscriptionManager.unsubscribe()
    initializeGlobalListeners()
}

/**
 * Ends tracking when retention is refused: the Android build also closes the current screen and
 * its activity callbacks.
 */
internal fun stopTrackingJob(zalbetia: ZalbetiaDXAAllPlatformsImpl) {
    if (zalbetia is ZalbetiaDXAImpl) {
        zalbetia.stopSdkCoroutine()
    } else {
        zalbetia.stopSdk()
    }
}

/**
 * Stores the consent and, once it is in effect, turns the lifecycle listeners and the orientation
 * listener on or off to match.
 */
internal suspend fun setConsentJob(zalbetia: ZalbetiaDXAAllPlatformsImpl, type: CustomerConsentType) = with(zalbetia) {
    configService.setUserConsents(type)
    configService.configFlow.first { it.userConsents == type }
    initializeGlobalListeners()
    if (type.acceptAnalytics()) deviceOrientation.listen() else deviceOrientation.stopListen()
}

internal suspend fun sendGoalJob(zalbetia: ZalbetiaDXAAllPlatformsImpl, goalName: String, value: Double) {
    if (!zalbetia.acceptsAnalytics()) return
    zalbetia.featureGoal.sendGoalInformation(goalName, value, System.currentTimeMillis())
}

internal suspend fun sendErrorJob(zalbetia: ZalbetiaDXAAllPlatformsImpl, error: String) {
    if (!zalbetia.acceptsAnalytics()) return
    zalbetia.featureAppError.sendAppErrorInformation(error)
}

internal suspend fun sendHttpErrorJob(zalbetia: ZalbetiaDXAAllPlatformsImpl, status: Int) {
    if (!zalbetia.acceptsAnalytics()) return
    zalbetia.featureHttpError.sendHttpErrorInformation(status)
}

internal suspend fun sendCustomDimensionJob(zalbetia: ZalbetiaDXAAllPlatformsImpl, dimension: String, value: String) {
    if (!zalbetia.acceptsAnalytics()) return
    zalbetia.featureCustomDimension.sendCustomDimension(CustomDimensionString(dimension, value = value))
}

internal suspend fun sendBooleanDimensionJob(zalbetia: ZalbetiaDXAAllPlatformsImpl, dimension: String, value: Boolean) {
    if (!zalbetia.acceptsAnalytics()) return
    zalbetia.featureCustomDimension.sendCustomDimension(CustomDimensionBoolean(dimension, value = value))
}

internal suspend fun sendIntDimensionJob(zalbetia: ZalbetiaDXAAllPlatformsImpl, dimension: String, value: Int) {
    if (!zalbetia.acceptsAnalytics()) return
    zalbetia.featureCustomDimension.sendCustomDimension(CustomDimensionInt(dimension, value = value))
}

internal suspend fun sendDoubleDimensionJob(zalbetia: ZalbetiaDXAAllPlatformsImpl, dimension: String, value: Double) {
    if (!zalbetia.acceptsAnalytics()) return
    zalbetia.featureCustomDimension.sendCustomDimension(CustomDimensionDouble(dimension, value = value))
}

private fun ZalbetiaDXAAllPlatformsImpl.acceptsAnalytics(): Boolean =
    configService.currentConfig.userConsents.acceptAnalytics().also {
        if (!it) DXALogger.default.log("Event dropped: analytics consent not given")
    }
