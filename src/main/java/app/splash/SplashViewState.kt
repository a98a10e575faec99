/*
 * Holds the immutable snapshot that the splash screen renders: the error and update flags, the
 * selected environment and prefix, and the build labels.
 */
package app.splash

import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment

data class SplashViewState(
    val isError: Boolean = false,
    val appUpdateNeeded: Boolean = false,
    val serviceEnvironment: ServiceEnvironment = ServiceEnvironment.STAGE,
    val projectPrefix: ProjectPrefix = ProjectPrefix.NONE,
    val version: String = "0.0.0",
    val buildNumber: String = "1",
    val buildType: String = "develop",
) {
    /**
     * DEFAULT repeats the constructor defaults and serves as the initial value of the view model's
     * state before its first combined emission.
     */
    companion object {
        val DEFAULT = SplashViewState(
            isError = false,
            appUpdateNeeded = false,
            serviceEnvironment = ServiceEnvironment.STAGE,
            projectPrefix = ProjectPrefix.NONE,
            version = "0.0.0",
            buildNumber = "1",
            buildType = "develop",
        )
    }
}
