/*
 * Checks a bank account number against the backend, sending the current brand's code alongside it.
 */
package app.billing2

import brand.BrandSource

private class IsValidBankAccountLambda (private val repository:WalletRepositoryImpl, private val accountNumber:String) {
    suspend operator fun invoke() = repository.networkManager.getNetworkInterface().getBankValidation(BrandSource.current.code, accountNumber)
}
