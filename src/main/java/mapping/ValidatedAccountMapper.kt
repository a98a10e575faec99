/*
 * Turns a nullable validated-account entity into an AccountSummary2 and returns null for null
 * input. The accounts list is read twice: once for the bare account numbers and once to build
 * AccountEntry objects. The customer-level fields are then copied straight across.
 */
package mapping

import app.model.AccountEntry
import app.model.AccountSummary2
import com.draratix.mobile.service.entity.ValidatedAccountEntity

object ValidatedAccountMapper {
    @JvmStatic
    fun mapValidatedAccount(validatedAccountEntity: ValidatedAccountEntity?): AccountSummary2? {
        if (validatedAccountEntity != null) {
            val accountSummary2: AccountSummary2 = AccountSummary2()
            // filterNotNull runs before map, so with accounts [A, null, B] this holds A's and B's
            // numbers in that order. It is null when accounts is null.
            accountSummary2.accountNumbers =
                validatedAccountEntity.accounts?.filterNotNull()?.map { it.accountNumber }
            val accounts: List<ValidatedAccountEntity.Account?>? = validatedAccountEntity.accounts
            // Stays null when the entity has no accounts list, so accounts and accountNumbers are
            // either both null or both set.
            var arrayList: ArrayList<AccountEntry>? = null
            if (accounts != null) {
                val arrayList2: ArrayList<AccountEntry> = ArrayList<AccountEntry>()
                for (accountEntity: ValidatedAccountEntity.Account? in accounts) {
                    val accountEntry: AccountEntry? =
                        if (accountEntity != null) {
                            AccountEntry().also {
                                val accountEntity: ValidatedAccountEntity.Account = accountEntity
                                it.customerId = accountEntity.customerNumber
                                it.accountNumber = accountEntity.accountNumber
                                it.fullAccountNumber = accountEntity.fullAccountNumber
                                it.street = accountEntity.street
                                it.unit = accountEntity.unit
                                it.auid = accountEntity.auid
                            }
                        } else {
                            null
                        }
                    // Dropping null entries here keeps each entry at the same index as its number
                    // in accountNumbers.
                    if (accountEntry != null) {
                        arrayList2.add(accountEntry)
                    }
                }
                arrayList = arrayList2
            }
            accountSummary2.accounts = arrayList
            // Account types, the multiple-customers flag and the customer name are copied without
            // change.
            accountSummary2.accountTypes = validatedAccountEntity.accountTypes
            accountSummary2.isMultipleCustomers = validatedAccountEntity.isMultipleCustomers
            accountSummary2.customerName = validatedAccountEntity.customerName
            return accountSummary2
        }
        return null
    }
}
