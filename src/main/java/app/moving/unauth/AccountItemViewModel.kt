/*
 * Holds one looked-up account for a selectable list row, with a selected flag and a listener slot,
 * and derives two display strings from the account details. Both derivations dereference
 * accountDetails with !!, so it must be set before either is read.
 */
package app.moving.unauth

import com.draratix.mobile.service.entity.UnauthAccountLookupResponseEntity
import resources.ResourceProvider

open class AccountItemViewModel : androidx.databinding.BaseObservable() {
    var accountDetails: UnauthAccountLookupResponseEntity.AccountDetails? = null
    var selectionListener: ResourceProvider? = null
    var selected: Boolean = false

    /**
     * Replaces every character except the last four with '*'. For "123456789", endmask is 5,
     * giving "*****6789". A four-character number comes back unchanged, an empty one gives "", and
     * one of one to three characters makes endmask negative and throws.
     */
    fun maskAccountNumber(): String {
        val accountNumber = accountDetails!!.accountNumber
        var endmask: Int = accountNumber.length - 4
        val maskCharacter = '*'
        if (accountNumber == null || accountNumber == "") {
            return ""
        }

        if (endmask > accountNumber.length) {
            endmask = accountNumber.length
        }

        if (endmask < 0) {
            throw Exception("End index cannot be greater than start index")
        }

        if (endmask == 0) {
            return accountNumber
        }

        val sb = StringBuilder(endmask)
        for (i in 0..<endmask) {
            sb.append(maskCharacter)
        }

        return accountNumber.substring(0, 0) + sb.toString() + accountNumber.substring(endmask)
    }

    /**
     * Returns the text after the first '*' in the street address, but only when that star sits at
     * index 2 or later. For "12*Apt 4" the star is at index 2, giving "Apt 4". A null address, a
     * missing star (index -1) or a star at index 0 or 1 gives "".
     */
    val accountSuffix: String
        get() {
            val starIndex: Int = accountDetails!!.streetAddress?.indexOf("*") ?: return ""
            return if (starIndex > 1) accountDetails!!.streetAddress?.substring(starIndex + 1) ?: "" else ""
        }
}
