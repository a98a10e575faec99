/*
 * Tracks the device's coarse orientation as a state flow. The starting value comes from the
 * display rotation when the object is built. An OrientationEventListener then maps each sensor
 * angle to an orientation type and updates the state only when the type changes. listen enables
 * the sensor and collects the flow on the background dispatcher, and stopListen disables the
 * sensor and cancels that collection.
 */
package com.zalbetia.dxa.core.device

import com.zalbetia.dxa.common.enums.DeviceOrientation.HL2R
import com.zalbetia.dxa.common.enums.DeviceOrientation.HR2L
import com.zalbetia.dxa.common.enums.DeviceOrientation.VB2T
import com.zalbetia.dxa.common.enums.DeviceOrientation.VT2B_FIRST
import com.zalbetia.dxa.common.enums.DeviceOrientation.VT2B_SECOND
import com.zalbetia.dxa.common.enums.OrientationType
import com.zalbetia.dxa.common.extensions.isTablet
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.ext.toOrientationType
import android.content.Context
import android.view.OrientationEventListener
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn

internal class DeviceOrientation(
    private val coreSdk: DXASdkCore,
) {
    /**
     * If no orientation type can be derived from the display rotation, tablets start as HR2L and
     * all other devices start as VT2B.
     */
    private val orientationState: MutableStateFlow<OrientationType> =
        MutableStateFlow(
            (coreSdk.appContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
                ?.defaultDisplay
                ?.rotation
                ?.toOrientationType() ?: if (coreSdk.appContext.isTablet()) {
                OrientationType.HR2L
            } else {
                OrientationType.VT2B
            },
        )

    private val orientationEventListener =
        object : OrientationEventListener(coreSdk.appContext) {
            override fun onOrientationChanged(orientation: Int) {
                // Angles in either VT2B range map to VT2B. The ranges are tested in this order, so
                // an angle that falls in more than one range takes the first match, and an angle
                // that falls in none falls back to VT2B.
                val newOrientation =
                    when {
                        VT2B_FIRST.range.contains(orientation) ||
                            VT2B_SECOND.range.contains(
                                orientation,
                            ) -> {
                            OrientationType.VT2B
                        }

                        HL2R.range.contains(orientation) -> OrientationType.HL2R
                        VB2T.range.contains(orientation) -> OrientationType.VB2T
                        HR2L.range.contains(orientation) -> OrientationType.HR2L
                        else -> OrientationType.VT2B
                    }

                // The state is written only on a change, so each log line marks a real transition.
                if (orientationState.value != newOrientation) {
                    DXALogger.default.log("DeviceOrientation::onOrientationChanged -> ${newOrientation.value}")
                    orientationState.value = newOrientation
                }
            }
        }

    val onOrientationChangedFlow: StateFlow<OrientationType> = orientationState

    private var collectJob: Job? = null

    fun listen() {
        orientationEventListener.enable()
        // Each call replaces the previous collection in a fresh background scope; stopListen
        // cancels it.
        collectJob?.cancel()
        collectJob = onOrientationChangedFlow.launchIn(CoroutineScope(coreSdk.dispatchers.background))
    }

    fun stopListen() {
        orientationEventListener.disable()
        collectJob?.cancel()
        collectJob = null
    }
}
