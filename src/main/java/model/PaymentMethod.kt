package model

import java.io.Serializable

/**
 * A payment method saved in the customer's wallet, as the legacy wallet screens show it: its
 * wallet item id, masked [number], [nickname] and expiry. [methodType] and [profileType] are 1 for
 * a bank account and 2 for a card.
 */
class PaymentMethod : Serializable {
    @JvmField var walletItemId: String? = null
    @JvmField var number: String? = null
    @JvmField var nickname: String? = null
    @JvmField var methodType: Int = 2
    @JvmField var profileType: Int = 2
    /** The card network, or "ACH" for a bank account. */
    @JvmField var network: String? = null
    @JvmField var bankName: String? = null
    /** MM/YY; null for a bank account. */
    @JvmField var expirationDate: String? = null
    @JvmField var isDefault: Boolean = false
    @JvmField var isExpired: Boolean = false
    /** The card's issuer: 5 Amex, 6 Visa, 7 Discover, 8 Mastercard, 9 another. */
    @JvmField var brand: Int = 9
    /** Whether the row is marked out, as a method just added is. */
    @JvmField var highlighted: Boolean = false

    fun getNumber(): String? = number

    fun getNickname(): String? = nickname

    /** The row's text: the nickname, then the masked number. */
    fun getDescription(): String = listOfNotNull(nickname?.takeIf { it.isNotEmpty() }, "**** " + number.orEmpty()).joinToString(" ")

    fun getExpiry(): String? = expirationDate
}
