/*
 * Turns off analytics or recording for a screen by adding its name to one of two separate stores;
 * each call only adds a name and neither removes one.
 */
package com.zalbetia.dxa.core.screen

import com.zalbetia.dxa.core.screen.stores.DisabledScreenForRecordingStore
import com.zalbetia.dxa.core.screen.stores.DisabledScreensForAnalyticsStore

class DisableScreenConsent(
    private val disabledScreensForAnalyticsStore: DisabledScreensForAnalyticsStore,
    private val disabledScreenForRecordingStore: DisabledScreenForRecordingStore
) {
    fun disableAnalyticsForScreen(screenName:String) {
        disabledScreensForAnalyticsStore.put(screenName)
    }

    fun disableRecordingForScreen(screenName:String) {
        disabledScreenForRecordingStore.put(screenName)
    }
}
