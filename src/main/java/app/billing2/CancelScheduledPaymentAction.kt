/*
 * Builds a suspend lambda that, once invoked, asks the network interface to reschedule one
 * scheduled payment of an account.
 */
package app.billing2

import app.network2.NetworkManager

fun CancelScheduledPaymentAction(
    networkManager: NetworkManager,
    accountNumber: String,
    paymentId: String,
    requestBody: Map<String, String>
): suspend () -> Any {
    return { networkManager.networkInterface.rescheduleScheduledPayment(accountNumber, paymentId, requestBody) }
}
