/*
 * Requests an auth token, sending the caller's fields with an environment-derived scope and a
 * sign-in policy for the current locale.
 */
package app.billing2

import app.settings.B2CPolicy
import app.settings.EnvironmentConfig

private class ExchangeIdTokenLambda (private val repository:AuthenticationRepositoryImpl, val parameters:Map<String, String>
) {
    /**
     * Inside with, authenticationInterface, environment and locale all resolve on the repository's
     * networkManager.
     */
    suspend operator fun invoke() = with(repository.networkManager) {
        authenticationInterface.requestToken(
            scope = EnvironmentConfig.getAzureResourceName(environment.getValue()),
            authorization = B2CPolicy.SIGN_IN.policy(locale.getValue()),
            fields = parameters
        )
    }
}
