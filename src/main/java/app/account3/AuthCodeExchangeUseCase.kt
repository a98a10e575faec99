/*
 * Exchanges an authorization code and its code verifier for an AuthSession through
 * ServiceConfigRepository, as a FlowingUseCase whose result is a UiState that may hold no session.
 */
package app.account3

import app.billing2.ServiceConfigRepository
import app.domain.usecase.FlowingUseCase
import app.domain.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import maintenance.AuthSession

class AuthCodeExchangeUseCase(private val api: ServiceConfigRepository) :
    FlowingUseCase<AuthCodeExchangeUseCase.ExchangeParams, AuthSession?>() {

    /**
     * The repository call runs on the IO dispatcher, and its result is wrapped into a UiState by
     * toUiState.
     */
    override suspend fun execute(params: ExchangeParams): UiState<AuthSession?> = withContext(Dispatchers.IO) {
            api.exchangeAuthorizationCode(params.authorizationCode, params.codeVerifier).toUiState()
        }

    data class ExchangeParams(val authorizationCode: String, val codeVerifier: String) : UseCase.UseCaseParams {
        override fun toString(): String =
            "Params(authorizationCode=$authorizationCode, codeVerifier=$codeVerifier)"
    }
}
