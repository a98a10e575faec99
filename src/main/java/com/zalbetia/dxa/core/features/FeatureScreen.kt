/*
 * Tracks screens for the SDK and records their data, running the work as coroutines on the io
 * dispatcher of the session scope it is given. Creating an instance starts a config-collection job
 * right away. startScreen, endScreen and closeScreen each launch a job and return its Job handle
 * without waiting for it. uploadScreen saves the sampling state, stores an end-screen collection
 * holding the screen's duration, and then clears the sampling notify flag. onSdkConfigUpdate
 * suspends until it has stamped the server session time onto the misc collection of the last
 * screen.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.entity.AppMiscellaneous
import com.zalbetia.dxa.common.entity.Attention
import com.zalbetia.dxa.common.entity.DXACollectionAppMisc
import com.zalbetia.dxa.common.entity.DXACollectionEndScreen
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.event.ScrollAttentionsStore
import com.zalbetia.dxa.core.ext.save
import com.zalbetia.dxa.core.networking.NetworkStack
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.ImageRepository
import com.zalbetia.dxa.data.repository.ScreenRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every collaborator comes in through the constructor; the launched jobs reach them through this
 * instance.
 */
internal class FeatureScreen(
    val coreSdk: DXASdkCore,
    internal val sdkSession: CoroutineScope,
    internal val sessionDataSource: SessionMemoryDataSource,
    internal val screenMemoryDataSource: ScreenMemoryDataSource,
    internal val screenIndexDataSource: ScreenIndexesStore,
    internal val samplingDataSource: SamplingMemoryDataSource,
    internal val scrollAttentionDataSource: ScrollAttentionsStore,
    internal val validateCustomerConsents: ValidateCustomerConsents,
    internal val featureFormAnalytics: FeatureFormAnalytics,
    internal val validateScreenConsents: ValidateScreenConsents,
    internal val collectionRepository: CollectionRepository,
    internal val screenRepository: ScreenRepository,
    internal val imageRepository: ImageRepository,
    internal val networkStack: NetworkStack,
    internal val configService: ConfigService
) {

    /**
     * The job is launched without being awaited, so construction returns before config collection
     * has finished.
     */
    init {
        sdkSession.launch(coreSdk.dispatchers.io) {
            CollectConfigJob(this@FeatureScreen)()
        }
    }

    /**
     * closeScreenJob takes closeTime before endDate, the reverse of this method's own parameter
     * order.
     */
    private fun closeScreen(screenId: Long, endDate: Long, closeTime: Long?): Job {
        return sdkSession.launch(coreSdk.dispatchers.io) { closeScreenJob(screenId, closeTime, endDate) }
    }

    // Merges attentions sharing the same vertical offset into one, summing their focus times
    internal fun sumFocusTimeByOffsetY(attentions: List<Attention>, finished: Boolean): List<Attention> {
        // Any attention with a null oY throws here. The merged sH comes from the first attention
        // in each group. For example, oY 100 with fT 2 and oY 100 with fT 3 become one attention
        // with oY 100 and fT 5.
        return attentions.groupBy { it.oY }.map { (offsetY, group) ->
            Attention(offsetY!!, group.first().sH, group.sumOf { it.fT }, finished)
        }
    }

    /**
     * Runs on the caller's coroutine, so callers can order it against other suspend work.
     */
    internal suspend fun Screen.uploadScreen() {
        val screenId: Long = this.id
        val validateCustomerConsents = this@FeatureScreen.validateCustomerConsents.isExperienceCollectable()
        val validateScreenConsents = this@FeatureScreen.validateCustomerConsents.canCollectReplayData()
        val experiencePostSamplingFlagValue =
            samplingDataSource.postSamplingFlag()

        val hasChildren = this.children.isNotEmpty()

        DXALogger.default.log(
            "\uD83D\uDDA5 FeatureScreen::uploadScreen uploadTasksImpl.uploadScreen screenId " + screenId +
                    " screenName " + this.name +
                    " folder name canCollectReplay " + validateScreenConsents +
                    " canCollectExperience " + validateCustomerConsents +
                    " experiencePostSamplingFlag " + experiencePostSamplingFlagValue +
                    " hasChildren " + hasChildren
        )
        // The save is skipped when there is no sampling state. A screen without an endTime is
        // saved with the current clock instead.
        samplingDataSource.get()?.save(
            screenId,
            samplingDataSource,
            this.endTime ?: System.currentTimeMillis(),
            collectionRepository,
            screenMemoryDataSource
        )
        // The end-screen collection's o is the screen's duration: startTime 1000 and endTime 4000
        // give 3000. The id comes from System.nanoTime.
        collectionRepository.save(
            screenId, DXACollectionEndScreen(
                id = System.nanoTime(),
                o = (this.endTime ?: System.currentTimeMillis()) - this.startTime
            )
        )
        // Clears shouldNotifyNotCollect once it is set and writes the state back with put, so the
        // flag stays cleared for later reads.
        samplingDataSource.get()?.let {
            if (it.shouldNotifyNotCollect) {
                it.shouldNotifyNotCollect = false
                samplingDataSource.put(it)
            }
        }
    }

    /**
     * The arguments are handed on with startTime before endDate, which differs from this method's
     * own parameter order.
     */
    fun endScreen(screenId: Long, screenName: String, endDate: Long, startTime: Long, closeTime: Long? = null) : Job {
        return sdkSession.launch(coreSdk.dispatchers.io) { this@FeatureScreen.endScreenJob(screenId, screenName, startTime, endDate, closeTime) }
    }

    fun startScreen(screen: Screen) : Job {
        return sdkSession.launch(coreSdk.dispatchers.io) { startScreenJob(screen) }
    }

    /**
     * Unlike the launch-based methods, this suspends the caller. Any exception is logged and
     * swallowed, so a failed update leaves the collection unchanged.
     */
    suspend fun onSdkConfigUpdate(config: SdkConfig) {
        try {
            DXALogger.default.log("🖥 FeatureScreen::onSdkConfigUpdate called with config: $config")
            // Without a server session time there is nothing to write, so the method returns.
            if (config.serverSessionTime == null)
                return

            val screen = screenMemoryDataSource.getLast()
            val collections =
                collectionRepository.getAllByScreenId(screen.id).data
            // Only the first misc collection of the last screen is updated. If the screen has
            // none, nothing is written.
            val miscCollection = collections?.firstOrNull { it.d is AppMiscellaneous }
            if (miscCollection != null) {
                val appMisc = (miscCollection.d as AppMiscellaneous).copy(
                    curTime = config.serverSessionTime
                )
                // The existing id and o are kept, so updateCollection replaces the stored entry in
                // place.
                val newMiscCollect = DXACollectionAppMisc(miscCollection.id, appMisc, miscCollection.o)
                collectionRepository.updateCollection(newMiscCollect)
            }
        } catch (e: Exception) {
            DXALogger.default.log("🖥 error updating current screen with new SDKConfig", e)
        }
    }
}
