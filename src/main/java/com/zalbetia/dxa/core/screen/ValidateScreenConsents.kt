/*
 * Decides whether analytics or recording is allowed for a screen name by checking it against two
 * disabled-screen stores. A name is accepted exactly when its store does not contain it, and each
 * answer is logged with the current time.
 */
package com.zalbetia.dxa.core.screen

import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.screen.stores.DisabledScreenForRecordingStore
import com.zalbetia.dxa.core.screen.stores.DisabledScreensForAnalyticsStore

internal class ValidateScreenConsents(private val disableAnalyticsDataSource: DisabledScreensForAnalyticsStore, private val disableRecordingDataSource: DisabledScreenForRecordingStore) {

    /**
     * The store is read through get() on every call, so any change to it counts from the next
     * check on.
     */
    fun acceptAnalyticsForScreen(screenName: String): Boolean {
        return (!disableAnalyticsDataSource.get().contains(screenName)).also {
            DXALogger.default.log("ValidateScreenConsents::acceptAnalyticsForScreen for name :$screenName and dictum: $it   ${System.currentTimeMillis()}")
        }
    }

    fun acceptRecordingForScreen(screenName: String): Boolean {
        return (!disableRecordingDataSource.get().contains(
            screenName
        )).also {
            DXALogger.default.log("ValidateScreenConsents::acceptRecordingForScreen for name :$screenName and dictum: $it   ${System.currentTimeMillis()}")
        }
    }
}
