/*
 * Holds the screen's state as an immutable data class; every field has a default, so changes are
 * made with copy.
 */
package app.landing

import app.settings.ProjectPrefix
import app.settings.ServiceEnvironment
import app.textfield.UiText

public data class LandingViewState(
    val needsTermsAccepted: Boolean = false,
    val isAuthenticated: Boolean = false,
    val isSignInLoading: Boolean = false,
    val error: UiText = UiText.EmptyText,
    val serviceEnvironment: ServiceEnvironment = ServiceEnvironment.STAGE,
    val projectPrefix: ProjectPrefix = ProjectPrefix.NONE,
    val version: String = "0.0.0",
    val buildNumber: String = "1",
    val buildType: String = "develop",
    val showMaintenance: Boolean = false,
) {
    companion object {
        /**
         * Default equals LandingViewState(): stage environment, no prefix, empty error and every
         * flag false.
         */
        val Default = LandingViewState()
    }
}
