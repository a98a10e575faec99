/*
 * Defers creating a scheduled payment for an account, with the given body map, into a suspend
 * lambda.
 */
package app.billing2

import app.network2.NetworkManager

fun SchedulePaymentAction(
    networkManager: NetworkManager,
    accountNumber: String,
    bodyMap: Map<String, Any>
): suspend () -> Any {
    return { networkManager.networkInterface.createScheduledPayment(accountNumber, bodyMap) }
}
