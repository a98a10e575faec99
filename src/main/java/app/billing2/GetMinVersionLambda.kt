/*
 * Exposes a suspend lambda that fetches the minimum version for the configured flavor.
 */
package app.billing2

import app.di.AppConfig

val AuthenticationRepositoryImpl.getMinVersionLambda
    get() = suspend {
        networkManager.networkInterface.getMinimumVersion(AppConfig.flavor)
    }
