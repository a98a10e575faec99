/*
 * Holds the inputs for a service request form (PIN, account number, customer type and address)
 * along with the API and account services and observable loading, account number and customer type
 * properties. The two validators accept empty input, so they only reject values that are partly
 * typed.
 */
package app.moving.unauth

import util.compose.ComposeUtils
import app.ui2.BaseListItem
import com.draratix.mobile.DraratixMobileApplication
import resources.ApiService

class ServiceRequestViewModel : BaseListItem() {
    val moveServiceRepository: ApiService

    init {
        moveServiceRepository = DraratixMobileApplication.getServiceFactory().apiService
    }

    val accountRepository= DraratixMobileApplication.getServiceFactory().accountService
    var loadingFlag: Boolean? = null
    var pin: String = ""

    /**
     * This plain input field is separate from the observable accountNumber below, and the
     * validator reads only this one.
     */
    var accountNumberInput: String = ""

    var customerTypeInput: String = ""
    var serviceAddress: String = ""


    var loading: Boolean? by ComposeUtils.observable(null, false, this, 480)
    var accountNumber: String by ComposeUtils.observable(null, "", this, 17)

    var customerType: String by ComposeUtils.observable(null, "", this, 228)


    /**
     * Invalid only while the length is between 1 and 9.
     * @return
     */
    fun isAccountNumberValid(): Boolean {
        // Empty input and any length of 10 or more pass: "12345" fails, "1234567890" passes.
        val length: Int = accountNumberInput.length
        return if (length in 1..9) {
            false
        } else true
    }

    /**
     * Invalid only while the length is between 1 and 3.
     * @return
     */
    fun isPinValid(): Boolean {
        // Lengths 0 and 4 or more pass: "123" fails, "1234" passes.
        val length: Int = pin.length
        return if (length in 1..3) {
            false
        } else {
            true
        }
    }
}
