package resources

import app.account.AccountCallback
import app.account.AddressCallback
import app.auth.ContactCallback
import app.auth.LogoutCallback
import app.auth.TokenCallback
import app.auth.UsernameCallback
import app.model.MaintenanceResponse
import app.search.LookupCallback
import app.security.SecurityQuestionCallback
import app.settings.ProjectPrefix
import java.time.LocalDate

/** The session: signing out and renewing the sign-in, the status check, and the signed-out lookups. */
interface ApiService {
    fun logout(callback: LogoutCallback?)

    val accessToken: String?

    /** The project prefix of the sign-in policies. */
    val authConfig: ProjectPrefix?

    /** Whether a user is signed in with a session that is still valid. */
    fun isAuthenticated(): Boolean

    /** The signed-in customer's number, once an account's details were loaded. */
    val customerId: String

    fun getServiceDates(addressId: String?, callback: Callback<List<LocalDate>>?)

    /** The maintenance and storm-mode state. */
    fun checkStatus(callback: Callback<MaintenanceResponse>?)

    fun lookupAccount(phoneNumber: String, ssnNumber: String, callback: AccountCallback?)

    fun refreshAccessToken(accountNumber: String, callback: TokenCallback?)

    fun updateContact(phone: String?, identifier: String?, callback: ContactCallback?)

    val isRememberMe: Boolean

    fun answerSecurityQuestion(phone: String?, identifier: String, questionId: Int, securityAnswer: String?, cipherString: String?,
                               callback: SecurityQuestionCallback?)

    fun requestUsernameReminder(phone: String?, identifier: String?, callback: AccountCallback?)

    fun verifyPhoneNumber(phone: String?, identifier: String?, accountNumber: String?, callback: AddressCallback?)

    fun requestUsername(phone: String, pin: String, callback: UsernameCallback?)

    fun sendVerificationCode(phone: String, callback: LookupCallback?)
}
