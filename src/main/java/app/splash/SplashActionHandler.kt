package app.splash

class SplashActionHandler(
    private val action: SplashEvent,
    private val viewModel: SplashViewModel,
) {
    /**
     * Reload reruns both checks; config update clears environment and prefix.
     */
    fun handle() {
        when (action) {
            SplashEvent.ReloadEvent -> viewModel.retryNetworkChecks()
            is SplashEvent.UpdateConfigEvent -> {
                viewModel.serviceEnvironment.value = null
                viewModel.projectPrefix.value = null
            }
        }
    }
}
