/*
 * Wraps a create-auto-pay request for an account into a suspend lambda, and the request runs only
 * when the lambda is invoked.
 */
package app.billing2

import app.network2.NetworkManager
import com.draratix.mobile.data.network.entity.AutoPayRequestEntity

fun EnrollAutoPayAction(
    networkManager: NetworkManager,
    accountNumber: String,
    requestBody: AutoPayRequestEntity
): suspend () -> Any {
    return { networkManager.networkInterface.createAutoPay(accountNumber, requestBody) }
}
