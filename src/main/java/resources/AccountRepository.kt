package resources

import app.model.RegistrationData
import com.draratix.mobile.service.entity.ValidatedAccountEntity

/**
 * The signed-out registration service of the legacy forms (app.api.BillingAccountService): security questions,
 * account validation, the profile request and the e-mail sent again for a username.
 */
interface AccountRepository {
    fun loadSecurityQuestions(callback: Callback<List<String>>)

    fun requestUsernameRecovery(username: String, callback: Callback<String>)

    fun registerAccount(registrationData: RegistrationData, callback: Callback<Any>)

    fun lookupAccount(phone: String, identifier: String, accountNumber: String?, callback: Callback<ValidatedAccountEntity>)

    fun fetchBill(accountNumber: String, auid: String, identifier: String, callback: Callback<ValidatedAccountEntity>)

    fun validateAccount(accountNumber: String, zip_code: String, identifier: String, callback: Callback<ValidatedAccountEntity>)
}
