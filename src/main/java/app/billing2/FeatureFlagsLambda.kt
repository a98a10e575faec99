/*
 * Fetches feature flags for the current app flavor's code through the repository's network
 * interface.
 */
package app.billing2

import config.FeatureConfig

private class FeatureFlagsLambda (private val repository:AuthenticationRepositoryImpl
) {
    suspend operator fun invoke()=repository.networkManager.getNetworkInterface().getFeatureFlags(AppConfig.flavor.code)
}
