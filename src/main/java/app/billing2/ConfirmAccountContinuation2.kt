/*
 * When invoked, sends params with Session.opco's code to confirmRegistration through the
 * repository's network interface.
 */
package app.billing2

import app.session.Session

class ConfirmAccountContinuation2(private val repository: RegistrationRepositoryImpl, private val params: Map<String, String>) {
    suspend operator fun invoke() = repository.networkManager.getNetworkInterface().confirmRegistration(
        Session.opco.code, params)
}
