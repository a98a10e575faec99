/*
 * Defers a delete-recurring-payment request for an account, with a string body, into a suspend
 * lambda.
 */
package app.billing2

import app.network2.NetworkManager

fun UnenrollAutoPayAction(
    networkManager: NetworkManager,
    accountNumber: String,
    requestBody: Map<String, String>
): suspend () -> Any {
    return { networkManager.networkInterface.deleteRecurringPayment(accountNumber, requestBody) }
}
