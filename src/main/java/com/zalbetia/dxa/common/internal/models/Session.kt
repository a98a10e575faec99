/*
 * Holds a session's ids, start date, platform, connectivity, tracking flag and screens, and
 * derives an SDK version label from the platform.
 */
package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.ConnectivityType
import com.zalbetia.dxa.common.enums.PlatformType

import java.util.Date

data class Session(
    val sessionId: String = "",
    val leadId: String = "",
    val startDate: Date = Date(),
    val platform: Multiplatform = Multiplatform(),
    val connectivityType: ConnectivityType = ConnectivityType.MOBILE,
    val manualTrackingEnabled: Boolean = false,
    val screens: List<Screen> = emptyList()
) {

    /**
     * Android returns the platform version unchanged, and Flutter or React Native add a fixed
     * suffix, so "2.0" becomes "2.0 (3.4.1)". A new PlatformType value needs a branch here.
     */
    fun getSdkVersion(): String = when (this.platform.type) {
        PlatformType.ANDROID -> this.platform.version
        PlatformType.FLUTTER, PlatformType.REACT_NATIVE -> "${this.platform.version} (3.4.1)"
    }
}
