package app.model

import java.io.Serializable

/** The accounts that a legacy registration validation found (mapping.ValidatedAccountMapper makes it from the reply). */
class AccountSummary2 : Serializable {
    @JvmField var accountNumbers: List<String?>? = null
    @JvmField var accounts: ArrayList<AccountEntry>? = null
    @JvmField var accountTypes: List<String>? = null
    @JvmField var isMultipleCustomers: Boolean = false
    @JvmField var customerName: String? = null
}
