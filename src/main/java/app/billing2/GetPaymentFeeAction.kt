/*
 * Defers a payment-fee request for an account and its body map into a suspend lambda that runs on
 * invocation.
 */
package app.billing2

import app.network2.NetworkManager

fun GetPaymentFeeAction(
    networkManager: NetworkManager,
    accountNumber: String,
    bodyMap: Map<String, Any>
): suspend () -> Any {
    return { networkManager.networkInterface.getPaymentFee(accountNumber, bodyMap) }
}
