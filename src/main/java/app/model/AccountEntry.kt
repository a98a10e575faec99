package app.model

/** An account found by a look-up (the forgot-username account look-up, the registration check): its number, masked number and service address. */
class AccountEntry : java.io.Serializable {
    @JvmField var accountNumber: String? = null
    @JvmField var maskedAccountNumber: String? = null
    @JvmField var fullAccountNumber: String? = null
    @JvmField var customerId: String? = null
    @JvmField var accountType: String? = null
    @JvmField var serviceAddress: String? = null
    @JvmField var street: String? = null
    @JvmField var unit: String? = null
    @JvmField var auid: String? = null
}
