package app.landing

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.account3.AuthCodeExchangeUseCase
import app.domain.usecase.FlowingUseCase.UiState
import app.feature.toErrorMessage
import com.draratix.mobile.service.ServiceError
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

/**
 * Completes the sign-in from the sign-in page's redirect: its code is exchanged, with the code
 * verifier of the authorize URL, for a session. The session's tokens are kept, and the landing
 * navigates on once no sign-in is running. A redirect without a code, or a failed exchange, shows
 * the error.
 */
internal suspend fun redirectAuth(viewModel: LandingViewModel, redirectUri: String) {
    val code = Uri.parse(redirectUri).getQueryParameter("code")
    if (code.isNullOrEmpty()) {
        viewModel.selectedLanguage.value = toErrorMessage(ServiceError())
        return
    }
    val params = AuthCodeExchangeUseCase.ExchangeParams(code, viewModel.codeVerifier.value)
    viewModel.appNavigator.asFlow(params).collect { state ->
        when (state) {
            UiState.Loading -> viewModel.isAuthenticating.value = true
            is UiState.Success -> {
                // A reply without a session is a failed sign-in.
                val session = state.value ?: run {
                    viewModel.isAuthenticating.value = false
                    viewModel.selectedLanguage.value = toErrorMessage(ServiceError())
                    return@collect
                }
                val userManager = viewModel.userManager
                // Expiries come in seconds and are kept as absolute times.
                userManager.setToken(session.token)
                userManager.setRefreshToken(session.refreshToken)
                userManager.setTokenExpiry(session.expiresIn * 1000)
                userManager.setSessionExpiry(session.refreshTokenExpiresIn * 1000)
                viewModel.pendingNavigation.value = session
                viewModel.isAuthenticating.value = false
            }
            is UiState.GenericError -> {
                viewModel.isAuthenticating.value = false
                viewModel.selectedLanguage.value = toErrorMessage(state.error)
            }
            UiState.NetworkError -> {
                viewModel.isAuthenticating.value = false
                viewModel.selectedLanguage.value = toErrorMessage(ServiceError())
            }
        }
    }
}
