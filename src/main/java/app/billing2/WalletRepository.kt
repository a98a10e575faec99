/*
 * Loads wallet items and validates bank account numbers through the network interface. Each call
 * is wrapped by safeApiCall, which is given the constructor's dispatcher. getWalletList sends the
 * flavor's biller id and turns each returned item into a Card by normalising its method and
 * category strings. It then orders the cards so that default and unexpired ones come first.
 * validateBank keeps only the bank name from its response. Both methods hand back error and
 * loading states as the same Result kinds, changing only the success payload.
 */
package app.billing2

import app.mapper.WalletMapper
import app.network2.NetworkManager
import app.network2.safeApiCall
import app.payment2.Card
import app.di.AppConfig
import com.draratix.mobile.data.network.entity.ValidateBankEntity
import com.draratix.mobile.data.network.entity.WalletListEntity
import kotlinx.coroutines.CoroutineDispatcher as ApiService
import java.time.LocalDate
import java.util.Locale
import result.Result

class WalletRepository(
    private val apiClient: ApiService,
    private val networkManager: NetworkManager
) {
    suspend fun getWalletList(): Result<List<Card>?> {
        val billerId = AppConfig.flavor.billerId

        // The request body is a single-entry map keyed "biller_id".
        val payload = mapOf("biller_id" to billerId)
        return when (val result = safeApiCall(apiClient) {
            networkManager.networkInterface.queryWallet(payload)
        }) {
            is Result.Success -> {
                // A null entity or a null item list gives Success(null). Null items are dropped by
                // mapNotNull rather than turned into cards.
                val wle: WalletListEntity? = result.value
                // The result is sorted with defaults first, since false sorts before true in
                // !isDefault. Unexpired cards come before expired ones, and ties are broken by the
                // declaration order of AccountKind and then of CardNetwork.
                Result.Success(
                    wle?.walletItems?.mapNotNull { walletItemEntity: WalletListEntity.WalletItem? ->
                        walletItemEntity?.run {
                            // Matching uses lowercased strings, so "VISA_DEBIT" maps to VISA, and
                            // any unlisted method type becomes OTHER. Any category other than
                            // credit, saving or debit becomes CHECKING and BANK. A "comm"
                            // substring anywhere, as in "mastercard_commercial_debit", marks the
                            // card BUSINESS. Combined with a debit category, it also sets
                            // isCommDebit.
                            Card(
                                id = itemId,
                                lastFour = maskedAccountNumber,
                                nickname = nickname,
                                bankName = bankName,
                                network = when (paymentMethodType.lowercase(Locale.getDefault())) {
                                    "visa" -> Card.CardNetwork.VISA
                                    "visa_commercial" -> Card.CardNetwork.VISA
                                    "visa_debit" -> Card.CardNetwork.VISA
                                    "visa_commercial_debit" -> Card.CardNetwork.VISA
                                    "amex" -> Card.CardNetwork.AMEX
                                    "mastercard" -> Card.CardNetwork.MASTERCARD
                                    "mastercard_commercial" -> Card.CardNetwork.MASTERCARD
                                    "mc_debit" -> Card.CardNetwork.MASTERCARD
                                    "mc" -> Card.CardNetwork.MASTERCARD
                                    "mastercard_commercial_debit" -> Card.CardNetwork.MASTERCARD
                                    "discover" -> Card.CardNetwork.DISCOVER
                                    "ach" -> Card.CardNetwork.ACH
                                    else -> Card.CardNetwork.OTHER
                                },
                                accountType = when (paymentCategoryType.lowercase(Locale.getDefault())) {
                                    "credit" -> Card.AccountSubtype.CREDIT
                                    "saving" -> Card.AccountSubtype.SAVING
                                    "debit" -> Card.AccountSubtype.DEBIT
                                    else -> Card.AccountSubtype.CHECKING
                                },
                                accountKind = when (paymentCategoryType.lowercase(Locale.getDefault())) {
                                    "credit" -> Card.AccountKind.CARD
                                    "debit" -> Card.AccountKind.CARD
                                    else -> Card.AccountKind.BANK
                                },
                                category = if (paymentMethodType.contains(
                                        other = "comm",
                                        ignoreCase = true
                                    )
                                ) Card.CardCategory.BUSINESS
                                else Card.CardCategory.CONSUMER,
                                isDefault = isDefault,
                                // Expired when the MM/yy expiry month lies before the current month
                                isExpired = if (!expirationDate.isBlank()) {
                                    // Prefixing day 28 lets the expiry string parse as a full
                                    // date. A card expiring in the month before the current one
                                    // falls before the first of this month and counts as expired,
                                    // while one expiring this month does not. A blank expiry is
                                    // treated as not expired.
                                    LocalDate.parse("28/$expirationDate", WalletMapper.expiryDateFormatter)
                                        .isBefore(LocalDate.now().withDayOfMonth(1))
                                } else false,
                                isCommDebit = paymentMethodType.contains(
                                    other = "comm",
                                    ignoreCase = true
                                ) && "debit" == paymentCategoryType.lowercase(Locale.getDefault())
                            )
                        }
                    }?.sortedWith(
                        compareBy<Card>(
                            { !it.isDefault },
                            { it.isExpired },
                            { it.accountKind },
                            { it.network }
                        )
                    )?.toMutableList()
                )
            }
            is Result.GenericError -> Result.GenericError(result.error)
            // Loading is returned unchanged. GenericError is rebuilt so that its type matches
            // Result<List<Card>?>.
            Result.Loading -> Result.Loading
        }
    }

    /**
     * Asks the service for the bank name belonging to an account number.
     */
    suspend fun validateBank(accountNumber: String): Result<String> =
        when (val result = safeApiCall(apiClient) {
            // Unlike getWalletList, this call passes flavor.value rather than billerId, together
            // with the account number.
            networkManager.networkInterface.getBankValidation(AppConfig.flavor.value, accountNumber)
        }) {
            is Result.Success -> {
                val entity: ValidateBankEntity? = result.value
                // A null entity or a null bank name becomes an empty string instead of an error.
                Result.Success(entity?.bankName ?: "")
            }
            is Result.GenericError -> Result.GenericError(result.error)
            // Loading passes through unchanged, while GenericError is rewrapped for the String
            // result type.
            Result.Loading -> Result.Loading
        }
}
