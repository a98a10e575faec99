package app.landing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun AuthRedirectEffect(
    redirectUri: String?,
    viewModel: LandingViewModel
) {
    if (redirectUri != null) {
        // Null or blank URIs do nothing. The redirect runs in viewModelScope, so it is not tied to
        // this effect.
        if (!redirectUri.isBlank()) {
            viewModel.viewModelScope.launch {
                redirectAuth(viewModel, redirectUri)
            }
        }
    }
}
