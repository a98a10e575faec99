/*
 * Calls the terms navigation callback when the current landing state still requires accepted
 * terms.
 */
package app.landing

import androidx.compose.runtime.State

internal suspend fun LandingActionEffect(
    onTermsOfService: () -> Unit,
    viewState: State<LandingViewState>,
) {
    if (viewState.value.needsTermsAccepted) {
        onTermsOfService()
    }
}
