/*
 * Runs a repeating coroutine loop that uploads the current session's recorded screens as zipped
 * batches. startLoop launches batchLoop on the background dispatcher, and batchLoop calls runLoop
 * and then waits the configured buffer time. Each runLoop pass checks SDK state, configuration and
 * connectivity, picks up to five candidate screens, and passes each one to sendBatch. sendBatch
 * cleans the screen's batch data after a successful upload, or hands it to onBatchError on
 * failure. The loop ends when isRunning goes false, when loopJob is cancelled, or when an error
 * clears serviceOnline and the next runLoop pass sees it.
 */
package com.zalbetia.dxa.core.batch

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.ConnectivityType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProvider
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.networking.NetworkStack
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.utils.ZipHelper
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.BatchRepository
import com.zalbetia.dxa.data.repository.ScreenRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Handle loop logic to send batch data
 */
internal class BatchOrchestrator(
    private val coreSdk: DXASdkCore,
    private val sdkSession: CoroutineScope,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val sessionDataSource: SessionMemoryDataSource,
    private val batchDataCreator: BatchDataCreator,
    private val batchDataCleaner: BatchDataCleaner,
    private val zipHelper: ZipHelper,
    private val configService: ConfigService,
    private val samplingDataSource: SamplingMemoryDataSource,
    private val batchRepository: BatchRepository,
    private val screenRepository: ScreenRepository,
    private val networkStack: NetworkStack
) {

    /**
     * Keeps batchLoop repeating. Only startLoop sets it true; stopLoop, sendLastBatchAndExit and
     * runLoop set it false, runLoop doing so when the service is offline or the SDK has stopped.
     */
    var isRunning = false
        private set
    /**
     * Job running batchLoop; cancelling it ends the loop at its next suspension, normally the
     * delay in waitDelay.
     */
    private var loopJob: Job? = null
    /**
     * Cleared by onBatchError when the repository asks to stop, so the next runLoop pass ends the
     * loop; startLoop and any error that does not stop the loop set it back to true.
     */
    private var serviceOnline: Boolean = true

    // The app's start and its first resume both start the loop, on different threads: the check
    // and the start must not interleave, or two loops send the same screens.
    @Synchronized
    fun startLoop() {
        if (isRunning) {
            DXALogger.default
                .log(
                    "${LOG_TAG}    BatchOrchestrator already started. Skipping startLoop.",
                    null,
                    LogLevel.DEVELOPER
                )
            return
        }

        DXALogger.default
            .log(
                "${LOG_TAG}    Starting BatchOrchestrator.",
                null,
                LogLevel.DEVELOPER
            )
        isRunning = true
        serviceOnline = true
        loopJob?.cancel() // cancel any previous loop
        loopJob = sdkSession.launch(coreSdk.dispatchers.background) {
            batchLoop()
        }
    }

    private suspend fun batchLoop() {
        // The check before the first pass covers stopLoop being called after the launch but before
        // the coroutine started.
        do {
            if (!isRunning) {
                return
            }
            runLoop(Date().time)
            waitDelay()
        } while (isRunning)
    }

    /**
     * Wait the buffer duration of the current configuration.
     */
    private suspend fun waitDelay() {
        // The buffer is read again before every wait, so a configuration change applies to the
        // next pause; for example a dstBufferDuration of 10 gives a delay of 10000 ms.
        delay(TimeUnit.SECONDS.toMillis(configService.currentConfig.dstBufferDuration.toLong()))
    }

    fun stopLoop() {
        DXALogger.default
            .log(
                "${LOG_TAG}    Stopping BatchOrchestrator.",
                null,
                LogLevel.DEVELOPER
            )
        loopJob?.cancel()
        isRunning = false
    }

    /**
     * Send the last batch and exit loop
     */
    fun sendLastBatchAndExit(): Job {
        // isRunning is cleared before the cancel so no new pass starts; the final pass runs in a
        // separate job on the io dispatcher, and the returned Job lets the caller wait for that
        // upload.
        isRunning = false
        loopJob?.cancel()
        return sdkSession.launch(coreSdk.dispatchers.io) {
            runLoop(Date().time)
        }
    }

    /**
     * Loop to send batch data.
     */
    internal suspend fun runLoop(
        timestamp: Long
    ) {
        val logger = DXALogger.default
        val logLevel = LogLevel.DEVELOPER
        logger.log(
            "${LOG_TAG}\uD83D\uDD04 Looping! at time: ${Date(timestamp)}",
            null,
            logLevel
        )
        // These two checks do not return: the pass carries on after cancelling loopJob, and when
        // it runs inside loopJob the next suspending call throws CancellationException, so
        // batchLoop never reaches its delay.
        if (!serviceOnline) {
            logger.log(
                "${LOG_TAG}    Service is offline. Stopping loop!",
                null,
                logLevel
            )
            isRunning = false
            loopJob?.cancel()
        }
        if (!coreSdk.running) {
            logger.log(
                "${LOG_TAG}    SDK is not running. Stopping loop!",
                null,
                logLevel
            )
            isRunning = false
            loopJob?.cancel()
        }
        // Nothing is sent until live configuration has arrived; the loop keeps running and tries
        // again on the next pass.
        if (configService.usingCacheOrDefault) {
            logger.log(
                "${LOG_TAG}    Live configuration not called yet. Skipping loop.",
                null,
                logLevel
            )
            logger.log(
                "${LOG_TAG}\u23F9\uFE0F End loop!",
                null,
                logLevel
            )
            return
        }
        // isConnectionAllowed writes its own end-of-loop log when it refuses.
        if(!isConnectionAllowed()){
            return
        }
        val candidateScreens = fetchCandidateScreens()
        if (candidateScreens.isEmpty()) {
            logger.log(
                "${LOG_TAG}    not found candidate screens to send in this loop iteration.",
                null,
                logLevel
            )
            logger.log(
                "${LOG_TAG}\u23F9\uFE0F End loop!",
                null,
                logLevel
            )
            return
        }
        logger.log(
            "${LOG_TAG}    found ${candidateScreens.size} candidate screens to send.",
            null, logLevel
        )
        // The session is read once and shared by every screen in this pass; a failed screen does
        // not stop the others, and sendBatch's result is not used here.
        val session = sessionDataSource.get()
        candidateScreens.forEach { sendBatch(it, session, timestamp) }
        logger.log(
            "${LOG_TAG}\u23F9\uFE0F End loop!",
            null,
            logLevel
        )
    }

    suspend fun sendBatch(
        screen: Screen,
        session: Session,
        timestamp: Long
    ): Boolean {
        val logger = DXALogger.default
        val logLevel = LogLevel.DEVELOPER

        return try {
            // The id joins screen id and pass time, so screen 42 sent at timestamp 1000 gives
            // "42_1000".
            val batchId = "${screen.id}_${timestamp}"
            // Create batch data
            val batchData =
                batchDataCreator.getBatch(
                    session,
                    screen.id,
                    batchId,
                    screen.startTime,
                    screen.endTime,
                    timestamp
                )

            // A batch with no collections is neither uploaded nor cleaned, and onBatchError is not
            // called.
            if (batchData.collectionIds.isEmpty()) {
                logger.log(
                    "${LOG_TAG}    Empty events in ${screen.id}",
                    null,
                    logLevel
                )
                return false
            }

            // A failed zip returns false without calling onBatchError, so the screen's batch data
            // is not cleaned here.
            val zippedData = zipHelper.createZipFile(batchData.batchFile)
                ?: run {
                    logger.log(
                        "${LOG_TAG}    \uD83D\uDEA8 Error on creating zip file for screen ${screen.id}",
                        null,
                        logLevel
                    )
                    return false
                }
            logger.log(
                "${LOG_TAG}    sending batch for screen ${screen.id} batchId:$batchId",
                null,
                logLevel
            )

            // In runLoop both sessions come from sessionDataSource, so this is true unless the
            // stored session changed in between. If true, the flag comes from samplingDataSource;
            // if not, it comes from the one saved on the screen. A missing flag becomes 1 in both
            // cases.
            val isBatchFromSavedSession = session.sessionId == sessionDataSource.get().sessionId
            val batchSamplingFlag = if (isBatchFromSavedSession) {
                samplingDataSource.postSamplingFlag() ?: DEFAULT_SAMPLING_AS_FINAL
            } else {
                screen.postSamplingFlag ?: DEFAULT_SAMPLING_AS_FINAL
            }
            val result = batchRepository.sendBatch(
                screen.id,
                screen.name,
                screen.startTime,
                session.sessionId,
                configService.currentConfig.propertyId,
                session.leadId,
                zippedData,
                batchSamplingFlag
            )
            when (result) {
                // Any result other than Success counts as a failure and goes to onBatchError,
                // which decides whether the loop should stop.
                !is DxaResult.Success -> {
                    onBatchError(screen.id, batchId, batchData) // Manage error
                    logger.log(
                        "${LOG_TAG}    \uD83D\uDEA8 Error on sending batch for screen ${screen.id} batchId:$batchId - ${result.error}",
                        null,
                        logLevel
                    )
                    false
                }

                else -> {
                    // Awaiting the async job keeps sendBatch suspended until cleanup and the retry
                    // reset finish on the io dispatcher, so the sent data is gone before the next
                    // screen is processed and before true is returned.
                    sdkSession.async(coreSdk.dispatchers.io) {
                        val screenId = screen.id
                        logger.log(
                            "${LOG_TAG}    \u2705 work finished OK for screen $screenId and batchId: $batchId ",
                            null,
                            logLevel
                        )
                        logger.log(
                            "${LOG_TAG}    \uD83E\uDDF9 removing batch data for screen $screenId",
                            null,
                            logLevel
                        )
                        batchDataCleaner.clean(batchData)
                        batchRepository.resetRetries()
                    }.await()
                    true
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so stopLoop and the offline checks in runLoop can end the
            // coroutine; any other exception only makes this screen return false.
            throw e
        } catch (e: Exception) {
            logger.log(
                "${LOG_TAG}    \uD83D\uDEA8 Error on sending batch for screen ${screen.id} - ${e.message}",
                null,
                logLevel
            )
            false
        }
    }

    internal suspend fun fetchCandidateScreens(): List<Screen> {
        val logger = DXALogger.default
        val logLevel = LogLevel.DEVELOPER
        val candidateScreens = mutableListOf<Screen>()
        val session = sessionDataSource.get()
        // A session with an empty id is treated as having no session, so no screens are returned.
        if (session.sessionId == "") {
            logger.log(
                "${LOG_TAG}    session not found. Cannot get candidate screens.",
                null,
                logLevel
            )
            return emptyList()
        }
        val screens: DxaResult<List<Screen>> = screenRepository.getAllBySessionId(session.sessionId)
        screens
            .data
            ?.forEach { screen: Screen ->
                val isValidEndTime = screen.endTime != 0L
                // A screen still open (endTime 0) is accepted only if it is the last value in the
                // map from screenInfoDataSource.
                val isLastScreen = screenInfoDataSource.get().values.toList().lastOrNull()?.id == screen.id

                if ((isValidEndTime || isLastScreen) && isCandidateScreen(screen)) {
                    candidateScreens.add(screen)
                }
                // The list stops at five screens; any remaining screens wait for a later pass. A
                // null repository result yields an empty list.
                if (candidateScreens.size >= MAX_LIMIT_TO_SEND) {
                    return candidateScreens
                }
            }
        return candidateScreens
    }

    internal fun isConnectionAllowed():Boolean{
        val logger = DXALogger.default
        val logLevel = LogLevel.DEVELOPER
        val app = ApplicationProvider.getApplication()
        val currentConnection = app?.applicationContext?.let {
            networkStack.getConnectionType(
                it
            )
        }
        val expectedConnection = sessionDataSource.get().connectivityType
        logger.log(
            "${LOG_TAG}    current connection: $currentConnection |expected connection: $expectedConnection",
            null,
            logLevel
        )

        // Returns false when there is no connection, or when the session expects WIFI and the
        // current type is anything else; for example expected WIFI and current NONE fails the
        // first test. A null current type (no application) passes the first test.
        if (currentConnection != ConnectivityType.NONE &&
            (expectedConnection != ConnectivityType.WIFI || currentConnection == ConnectivityType.WIFI)
        ) {
            return true
        } else {
            logger.log(
                "${LOG_TAG}    Data must be sent over WiFi only. Current connection: $currentConnection",
                null,
                logLevel
            )
            logger.log(
                "${LOG_TAG}\u23F9\uFE0F End loop!",
                null,
                logLevel
            )
        }
        return false
    }

    /**
     * Check if screen is candidate to send batch data
     */
    private fun isCandidateScreen(screen: Screen): Boolean {
        val isActivity = screen.type == ScreenType.ACTIVITY
        val hasChildren = screen.children.isNotEmpty()

        // The only screen excluded is an activity that has children; any other type, or an
        // activity with no children, is a candidate.
        val isValidCandidate = !isActivity || !hasChildren
        DXALogger.default
            .log(
                "${LOG_TAG}    analysing screenId ${screen.id} | isActivity: $isActivity | hasChildren: $hasChildren-(children: ${screen.children}) | isValidCandidate: $isValidCandidate",
                null, LogLevel.DEVELOPER
            )
        return isValidCandidate
    }

    private fun onBatchError(screenId: Long, batchId: String, data: BatchData) {
        val logger = DXALogger.default
        val logLevel = LogLevel.DEVELOPER
        logger.log(
            "${LOG_TAG}    \uD83D\uDEA8 !!!ERROR!!! on batch for $screenId and batchId: $batchId",
            null,
            logLevel
        )
        // When the repository says to stop, the batch data is kept and the next runLoop pass ends
        // the loop. Otherwise the data is cleaned in a launched job that is not awaited.
        // cleanTmpData runs in both cases.
        if (batchRepository.shouldBeStopLoop()) {
            serviceOnline = false
        }else{
            serviceOnline = true
            sdkSession.launch(coreSdk.dispatchers.io) {
                batchDataCleaner.clean(data)
            }
        }
        batchDataCleaner.cleanTmpData(data)
    }

    companion object {
        private const val LOG_TAG = "BatchOrchestrator -> "
        /**
         * Upper bound on screens sent in one runLoop pass, enforced in fetchCandidateScreens.
         */
        private const val MAX_LIMIT_TO_SEND = 5
        private const val DEFAULT_SAMPLING_AS_FINAL = 1
    }
}
