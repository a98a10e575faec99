/*
 * Suspends collecting the config flow, passing each emitted config to the screen's update handler.
 */
package com.zalbetia.dxa.core.features

internal class CollectConfigJob(
    private val screen: FeatureScreen,
) {

    suspend operator fun invoke() {
        screen.configService.configFlow.collect(screen::onSdkConfigUpdate)
    }

}
