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
            SplashEvent.Reload -> viewModel.retryNetworkChecks()
            is SplashEvent.UpdateConfig -> {
                viewModel.serviceEnvironment.value = null
                viewModel.projectPrefix.value = null
            }
        }
    }
}
