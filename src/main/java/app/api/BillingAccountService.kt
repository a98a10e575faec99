/*
 * Implements AccountRepository by turning each account request into a map body and enqueuing the
 * matching call on NetworkManager.apiService. Each call is keyed by the current Opco value. Every
 * call is asynchronous, and the outcome reaches the caller's Callback through a ReplyRelay
 * wrapper. lookupAccount, fetchBill and validateAccount all post to validateRegistrationInfo and
 * differ only in the keys they send.
 */
package app.api

import app.model.RegistrationData
import app.settings.Opco
import com.draratix.mobile.service.entity.ValidatedAccountEntity
import resources.AccountRepository
import resources.Callback

class BillingAccountService : AccountRepository {

    override fun loadSecurityQuestions(callback: Callback<List<String>>) {
        NetworkManager.apiService.getRegistrationQuestions(Opco.current.value).enqueue(ReplyRelay(callback));
    }

    override fun requestUsernameRecovery(username: String, callback: Callback<String>) {
        // The username is the only field in the body; the company is passed separately as the Opco
        // value.
        val requestBody = mapOf("username" to username);
        NetworkManager.apiService.recoverUsername(Opco.current.value, requestBody).enqueue(ReplyRelay(callback));
    }

    override fun registerAccount(registrationData: RegistrationData, callback: Callback<Any>) {
        // Account and security-question fields come from registrationData. username, password,
        // nickname and both name fields are sent as null. set_primary and enroll_ebill go as the
        // string "false" rather than as booleans, since the map mixes String and null values.
        val requestBody = mutableMapOf(
            "username" to null,
            "password" to null,
            "account_num" to registrationData.account.accountNumber,
            "identifier" to registrationData.account.identifier,
            "phone" to registrationData.account.phone,
            "question1" to registrationData.question1,
            "answer1" to registrationData.answer1,
            "question2" to registrationData.question2,
            "answer2" to registrationData.answer2,
            "nickname" to null,
            "FirstName" to null,
            "LastName" to null,
            "set_primary" to false.toString(),
            "enroll_ebill" to false.toString()
        );

        NetworkManager.apiService.registerAccount(Opco.current.value, requestBody).enqueue(ReplyRelay(callback));
    }

    override fun lookupAccount(
        phone: String,
        identifier: String,
        accountNumber: String?,
        callback: Callback<ValidatedAccountEntity>
    ) {
        // accountNumber is optional, so account_num may hold null in this body.
        val requestBody = mapOf(
            "phone" to phone,
            "identifier" to identifier,
            "account_num" to accountNumber
        );

        NetworkManager.apiService.validateRegistrationInfo(Opco.current.value, requestBody).enqueue(ReplyRelay(callback));
    }

    override fun fetchBill(
        accountNumber: String,
        auid: String,
        identifier: String,
        callback: Callback<ValidatedAccountEntity>
    ) {
        // Unlike lookupAccount, this sends auid and leaves amount_due, bill_date and phone blank,
        // so the same endpoint gets a different mix of identifying fields.
        val requestBody = mapOf(
            "amount_due" to "",
            "bill_date" to "",
            "account_num" to accountNumber,
            "phone" to "",
            "identifier" to identifier,
            "auid" to auid
        );

        NetworkManager.apiService.validateRegistrationInfo(Opco.current.value, requestBody).enqueue(ReplyRelay(callback));
    }

    override fun validateAccount(
        accountNumber: String,
        zip_code: String,
        identifier: String,
        callback: Callback<ValidatedAccountEntity>
    ) {
        // The account is identified by zip code here instead of by phone number.
        val requestBody = mapOf(
            "account_num" to accountNumber,
            "identifier" to identifier,
            "zip_code" to zip_code
        );

        NetworkManager.apiService.validateRegistrationInfo(Opco.current.value, requestBody).enqueue(ReplyRelay(callback));
    }
}
