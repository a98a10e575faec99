/*
 * Fetches alerts for Session.opco's code through the repository's network interface when invoked.
 */
package app.billing2

import app.session.Session

class AlertUpdatesLambda(
    private val repository: AlertRepositoryImpl)
{
    suspend operator fun invoke() = repository.networkManager.getNetworkInterface().getAlerts(
        Session.opco.code)
}
