package app.splash

import app.di.AppConfig
import app.settings.ProjectPrefix

class SplashActionHandler(
    private val action: SplashEvent,
    private val viewModel: SplashViewModel,
) {
    /**
     * Reload reruns both checks; config update resets environment and prefix to the build's defaults.
     */
    fun handle() {
        when (action) {
            SplashEvent.Reload -> viewModel.retryNetworkChecks()
            is SplashEvent.UpdateConfig -> {
                viewModel.serviceEnvironment.value = AppConfig.defaultEnvironment
                viewModel.projectPrefix.value = ProjectPrefix.NONE
            }
        }
    }
}
