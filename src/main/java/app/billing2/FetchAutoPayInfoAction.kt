/*
 * Returns a suspend lambda that, when invoked, fetches auto-pay information for the given account.
 */
package app.billing2

import app.network2.NetworkManager

fun FetchAutoPayInfoAction(
    networkManager: NetworkManager,
    accountNumber: String
): suspend () -> Any {
    return { networkManager.networkInterface.getAutoPayInfo(accountNumber) }
}
