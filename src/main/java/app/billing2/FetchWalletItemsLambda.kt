/*
 * Queries wallet items, passing the caller's parameter map unchanged to the network interface's
 * queryWallet call.
 */
package app.billing2

internal class  FetchWalletItemsLambda (private val repository:WalletRepositoryImpl, private val parameters:Map<String, String>) {
    suspend operator fun invoke() = repository.networkManager.getNetworkInterface().queryWallet(parameters)
}
