/*
 * Starts and ends tracking of Fragment screens, including a DialogFragment's dialog window,
 * through the same touch, tracking, analytics and recording collaborators as the activity path.
 * start links the fragment to a parent screen, registers it as that parent's child, then applies
 * the disable list and consent checks before starting collaborators. end looks the screen up by
 * fragment class name, marks it paused and ends them. Both run under one lock and both call
 * checkParentScreenEvents, which asynchronously inserts the fragment's screen_loaded event once
 * its parent's event exists.
 */
package com.zalbetia.dxa.core.screen

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.internal.models.Screen
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.device.DeviceOrientation
import com.zalbetia.dxa.core.ext.toPlainId
import com.zalbetia.dxa.core.observers.ScrollableItemsListener
import com.zalbetia.dxa.core.observers.ViewTreeListeners
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.screen.stores.LastFragmentStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class FragmentScreenTracking(
    private val configService: ConfigService,
    private val viewTreeListeners: ViewTreeListeners,
    private val deviceOrientation: DeviceOrientation,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val screenTracking: ScreenTracking,
    private val screenRecording: ScreenRecording,
    private val screenTouches: ScreenTouches,
    private val screenAnalytics: ScreenAnalytics,
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val validateScreenConsents: ValidateScreenConsents,
    private val sessionDataSource: SessionMemoryDataSource,
    private val samplingDataSource: SamplingMemoryDataSource,
    private val lastFragmentStore: LastFragmentStore,
    private val dxaSdkCore: DXASdkCore,
    private val coroutinesScope: CoroutineScope,
    internal val collectionRepository: CollectionRepository,
    private val scrollableItemsListener: ScrollableItemsListener
) {
    /**
     * Serializes start and end; the coroutine launched by checkParentScreenEvents runs outside
     * this lock.
     */
    private val lock = Any()

    /**
     * Returns at once without a parent id or a stored parent screen. Otherwise an outer coroutine
     * waits on the screens flow for the parent, passes its id to an inner collector, and that
     * collector inserts this screen's screen_loaded event only if the parent's event is stored.
     */
    private fun checkParentScreenEvents(screen: Screen) {
        val parent = screen.parent
        if (parent == null) {
            DXALogger.default.log("♻️ FragmentScreenTracking::checkParentScreenEvents for screen with id ${screen.id} and name ${screen.name} has no parent.")
            return
        }
        val parentScreen = screenInfoDataSource.get(parent)

        if (parentScreen == null) {
            DXALogger.default.log("♻️ FragmentScreenTracking::checkParentScreenEvents for screen with id ${screen.id} and name ${screen.name} has parent with id $parent but no parent screen.")
            return
        }

        coroutinesScope.launch(dxaSdkCore.dispatchers.io) {
            // Starts at null, which the collector ignores; a StateFlow keeps its latest value, so
            // the parent id is seen even if collection begins after the emit.
            val mutableStateFlow: MutableStateFlow<Long?> = MutableStateFlow(null)
            val job = launch {
                mutableStateFlow.collect { parentIdToCheck ->
                    if (parentIdToCheck == null) return@collect
                    // When toPlainId yields null the repository lookup is skipped and the parent's
                    // event counts as present, so the child event is inserted anyway.
                    val parentId = parentIdToCheck.toPlainId()
                    val existParentScreenLoadedEvent = parentId?.let {
                        collectionRepository.getScreenLoadedEvent(parentId) != null
                    } ?: true

                    DXALogger.default.log("♻️ FragmentScreenTracking::checkParentScreenEvents for screen with id ${screen.id} => screen_loaded event found for parent with id $parentId = $existParentScreenLoadedEvent")

                    if (existParentScreenLoadedEvent) {
                        collectionRepository.insertScreenLoadedEvent(screen)
                    }
                    // Cancels the inner job after the first id, found or not, so at most one
                    // insert happens per call.
                    cancel()
                }
            }

            // Emissions where this screen is flagged loadedAsPreResumed are skipped; a screen
            // absent from the map passes, since null is not true.
            screenInfoDataSource.screensFlow.filter { it[screen.id]?.loadedAsPreResumed != true }
                .collect { screens ->
                    screens[parentScreen.id]?.let {
                        mutableStateFlow.emit(parentScreen.id)
                        // Waits for the inner job's single check, then cancels the outer coroutine
                        // so it stops collecting.
                        job.join()
                        cancel()
                    }
                }
        }
    }

    /**
     * Listeners for the fragment view and dialog window are detached before the lookup, so this
     * happens even when no screen is found.
     */
    fun end(fragment: Fragment, endTime: Long) {
        synchronized(lock) {
            fragment.view?.let { fragmentView ->
                viewTreeListeners.disable(fragmentView)
            }

            if (fragment is DialogFragment) {
                fragment.dialog?.window?.decorView?.rootView?.let { dialogView ->
                    viewTreeListeners.disable(dialogView)
                }
            }
            val screen = screenInfoDataSource.get(fragment::class.java.simpleName)
            if (screen == null || screen.name.isEmpty()) return

            // Stores a copy marked ON_PAUSE before the parent check and before collaborators end.
            screenInfoDataSource.put(screen.id, screen.copy(lifecycleEvent = Lifecycle.Event.ON_PAUSE))

            checkParentScreenEvents(screen)

            screenInfoDataSource.removePreResumedScreen(screen)
            this.lastFragmentStore.clear()

            DXALogger.default.log("♻️ FragmentScreenTracking::end for fragment with id ${screen.id} and name ${screen.name}")

            val type = sessionDataSource.get().platform.type
            // Same gate as start, bypassed on Flutter; recording is reset wholesale here rather
            // than ended by screen id.
            if ((validateCustomerConsents.canCollectExperienceData() && validateScreenConsents.acceptAnalyticsForScreen(screenName = screen.name)) || type == PlatformType.FLUTTER) {
                screenRecording.resetRecordings()
                screenRecording.resetAutoMasking()
                screenTouches.end(screen)
                screenAnalytics.end(screen)
                screenTracking.end(screen, endTime)
            }
        }
    }


    fun start(fragment: Fragment, startTime: Long, id: Long? = null) {

        synchronized(lock) {

            val fragmentActivity = fragment.activity

            // Scroll listening needs both an explicit id and an attached activity.
            if (id != null && fragmentActivity != null) {
                scrollableItemsListener.enable(fragmentActivity, id)
            }

            val fragmentName = fragment::class.java.simpleName

            val parentFragment = fragment.parentFragment
            val parentActivity = fragment.activity

            // Example: a parent fragment already in the store becomes the parent; one not yet
            // stored, or no parent fragment, falls back to the hosting activity, and a detached
            // fragment gets null.
            val realParent =
                // try first to use the parentFragment if exist.
                (if (parentFragment != null) {
                    // check if the parentFragment exist before returning as parent
                    parentFragment.takeIf {
                        screenInfoDataSource.get(parentFragment::class.java.simpleName)?.id != null
                    }
                } else {
                    // if no fragment parent exist use the activity
                    parentActivity
                }) ?: run {
                    // if not parent found but still exist an activity, use that
                    parentActivity
                }

            // Null when the chosen parent has no stored screen; then no child link is added and
            // checkParentScreenEvents returns early.
            val parentId =
                realParent?.run { screenInfoDataSource.`get`(this::class.java.simpleName)?.id }

            // hasParentFragment is true whenever a parent fragment exists, even when the activity
            // was chosen because that fragment was not stored.
            val screen = Screen(
                id = id ?: System.nanoTime(),
                name = fragmentName,
                type = ScreenType.FRAGMENT,
                hasParentFragment = parentFragment != null,
                parent = parentId,
                postSamplingFlag = samplingDataSource.postSamplingFlag(),
                orientation = deviceOrientation.onOrientationChangedFlow.value.value,
                lifecycleEvent = Lifecycle.Event.ON_RESUME,
                startTime = startTime
            )

            // The child link is added before the disable-list and consent checks, so a skipped
            // fragment is still recorded under its parent.
            if (parentId != null) {
                screenInfoDataSource.addChild(parentId, screen)
            }

            // Matched against the raw class simple name, with no getValidScreenName step.
            if (configService.currentConfig.dstDisableScreenTracking.contains(fragmentName)) {
                DXALogger.default.log("♻️ FragmentScreenTracking:: skipping fragment with name:$fragmentName")
                return
            }

            // Checked whatever the id, whereas the activity path skips this check when id is null.
            if (validateScreenConsents.acceptAnalyticsForScreen(screenName = fragmentName)) {
                DXALogger.default.log("♻️ FragmentScreenTracking:: screen is enabled for analytics with name:$fragmentName")
            } else {
                DXALogger.default.log("♻️ FragmentScreenTracking:: screen is disabled for analytics with id:$id skipping...")
                return
            }

            lastFragmentStore.put(fragment)

            fragment.view?.let { fragmentView ->
                viewTreeListeners.enable(fragmentView)
            }

            if (fragment is DialogFragment) {
                fragment.dialog?.window?.decorView?.rootView?.let { dialogView ->
                    viewTreeListeners.enable(dialogView)
                }
            }

            DXALogger.default.log("♻️ FragmentScreenTracking::start for fragment with id ${screen.id} and name ${screen.name}")



            val type = sessionDataSource.get().platform.type
            if ((validateCustomerConsents.canCollectExperienceData() && validateScreenConsents.acceptAnalyticsForScreen(
                    screenName = screen.name
                )) || type == PlatformType.FLUTTER
            ) {
                screenTouches.start(screen)

                screenTracking.start(screen)
                screenAnalytics.start(screen)
            }
            // Runs even when the consent gate above fails, as long as the fragment passed the
            // disable-list and per-screen checks.
            checkParentScreenEvents(screen)
        }
    }

}
