package app.payment2

/**
 * A saved (or just added) payment method of the customer's wallet, as the payment and AutoPay
 * screens show and pay with it.
 */
data class Card(
    val id: String?,
    val label: String? = null,
    val nickname: String = "",
    val lastFour: String = "",
    val network: CardNetwork = CardNetwork.OTHER,
    val accountType: AccountSubtype = AccountSubtype.CHECKING,
    val accountKind: AccountKind = AccountKind.BANK,
    val category: CardCategory = CardCategory.CONSUMER,
    val isEnabled: Boolean = true,
    val isPrimary: Boolean = false,
    val isHidden: Boolean = false,
    val isDefault: Boolean = false,
    val bankName: String = "",
    val isExpired: Boolean = false,
    val isCommDebit: Boolean = false,
    /** Added in this session and not yet in the wallet list. */
    val isNewAccount: Boolean = false,
) {
    /** The nickname, or the network (or bank) and the last four digits when there is none. */
    val displayName: String
        get() = nickname.ifBlank { (if (accountKind == AccountKind.BANK) bankName.ifBlank { "Bank" } else network.name) + " ****" + lastFour }

    enum class CardNetwork { VISA, MASTERCARD, AMEX, DISCOVER, ACH, OTHER }

    enum class AccountSubtype { CHECKING, SAVING, CREDIT, DEBIT }

    enum class AccountKind { BANK, CARD }

    enum class CardCategory { CONSUMER, BUSINESS }
}
