/*
 * Turns crash reporting on or off. startTracking initializes the crash reporter only when
 * analytics consent is accepted, crashReporterEnabled is true (null counts as off) and the
 * reporter is not yet initialized. stopTracking always calls stop.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.core.errors.DXACrashReporter

internal class FeatureErrorAnalytics(
    private val dxaCrashReporter: DXACrashReporter,
    private val configService: ConfigService,
) {

    fun startTracking() {
        if(this.configService.currentConfig.userConsents.acceptAnalytics()){
            if (this.configService.currentConfig.crashReporterEnabled == true){
                if (!this.dxaCrashReporter.isInitialized){
                    this.dxaCrashReporter.initialize()
                }
            }
        }
    }

    fun stopTracking() {
        this.dxaCrashReporter.stop()
    }
}
