/*
 * Converts a nullable wallet item into a Card, returning null when the input is null. Numeric
 * codes on the item are turned into the network, subtype, kind and category enums through chains
 * of comparisons. The enabled, primary, hidden and default flags pass through unchanged.
 */
package mapping

import model.WalletItem
import app.payment2.Card
import app.payment2.Card.AccountKind
import app.payment2.Card.AccountSubtype
import app.payment2.Card.CardCategory
import app.payment2.Card.CardNetwork

object CardAccountMapper {
    @JvmStatic
    fun toCardAccount(walletItem: WalletItem?): Card? {
        if (walletItem != null) {
            val accountId: String? = walletItem.token
            val label: String? = walletItem.profileDescription
            // label keeps a null description, but nickname turns it into an empty string.
            val nickname: String = walletItem.profileDescription.orEmpty()
            // takeLast returns the whole string when it is shorter than four characters, so "123"
            // stays "123".
            val lastFour: String = walletItem.getAccountNumber().takeLast(4)
            val networkCode: Int = walletItem.issuerCode
            // Network codes 5, 6, 7, 8 and 10 give AMEX, VISA, DISCOVER, MASTERCARD and ACH, and
            // any other code gives OTHER. A payment category of 1 gives BANK and anything else
            // CARD; a product code of 14 gives BUSINESS and anything else CONSUMER.
            return Card(
                accountId,
                label,
                nickname,
                lastFour,
                if (networkCode != 5) {
                    if (networkCode != 6) {
                        if (networkCode != 7) {
                            if (networkCode != 8) {
                                if (networkCode != 10) CardNetwork.OTHER else CardNetwork.ACH
                            } else {
                                CardNetwork.MASTERCARD
                            }
                        } else {
                            CardNetwork.DISCOVER
                        }
                    } else {
                        CardNetwork.VISA
                    }
                } else {
                    CardNetwork.AMEX
                },
                if (walletItem.accountType != 4) {
                    // Account type 4 has already been taken as SAVING above; here 11 gives CREDIT,
                    // 12 gives DEBIT and every other value CHECKING.
                    if (walletItem.accountType != 11) {
                        if (walletItem.accountType != 12) AccountSubtype.CHECKING else AccountSubtype.DEBIT
                    } else {
                        AccountSubtype.CREDIT
                    }
                } else {
                    AccountSubtype.SAVING
                },
                if (walletItem.paymentCategory != 1) AccountKind.CARD else AccountKind.BANK,
                if (walletItem.productCode != 14) CardCategory.CONSUMER else CardCategory.BUSINESS,
                walletItem.isEnabled,
                walletItem.isPrimary,
                walletItem.isHidden,
                walletItem.isDefault
            )
        }
        // Reached only for a null wallet item.
        return null
    }
}
