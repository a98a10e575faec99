/*
 * Exposes a suspend lambda that fetches maintenance status for the configured flavor.
 */
package app.billing2

import app.di.AppConfig

val AuthenticationRepositoryImpl.getMaintenanceStatusLambda
    get() = suspend {
        networkManager.networkInterface.getMaintenance(AppConfig.flavor)
    }
