package maintenance

/**
 * One account found by the registration validation: its id for the web step (auid), its
 * customer and masked number, the service address and the profile type of its customer.
 */
data class Account(
    val auid: String,
    val customerID: String,
    val accountCode: String,
    val address: String,
    val zip4: String,
    val type: String,
    val fullAccount: String?,
    val customerName: String?,
    val type2: Boolean
)
