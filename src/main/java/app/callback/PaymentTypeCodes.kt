package app.callback

/** The provider's payment type code of a card: its network, then the category and subtype suffixes. */
object PaymentTypeCodes {
    /** For example ("VISA", "_COMMERCIAL", "_DEBIT") gives "VISA_COMMERCIAL_DEBIT". */
    @JvmStatic
    fun buildPaymentType(network: String, category: String, subtype: String): String = network + category + subtype
}
