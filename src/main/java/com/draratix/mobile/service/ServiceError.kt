/*
 * An exception that carries a server error code and message, both kept as non-null strings that
 * default to "". It can be built from a code and message, from a code alone, or from a Throwable
 * whose message may be a JSON body. The text lives in errorMessage, while the Throwable's own
 * message stays null because of the no-argument super constructor.
 */
package com.draratix.mobile.service

import timber.log.Timber
import org.json.JSONObject

class ServiceError() : Exception() {
    var errorCode = ""
    var errorMessage = ""

    /**
     * A null code or message becomes "", so status resolves to UNKNOWN when there is no code.
     */
    constructor(errorCode: String?, errorMessage: String?) : this() {
        this.errorCode = errorCode ?: ""
        this.errorMessage = errorMessage ?: ""
    }

    constructor(errorCode: String?) : this(errorCode, null)

    /**
     * The cause's message is read as a JSON object's "message" field. For example, {"message":"Bad
     * input"} gives "Bad input", while plain text such as "timeout" fails to parse, is logged, and
     * becomes the message as it is. errorCode stays "".
     */
    constructor(cause: Throwable) : this(null, null) {
        this.errorMessage = try {
            JSONObject(cause.message ?: "").getString("message")
        } catch (e: Exception) {
            Timber.tag("NETWORK_PARSING_ERROR").e(cause.message)
            cause.printStackTrace()
            e.printStackTrace()
            cause.message ?: ""
        }
    }

    /** The server's message, as the error mappers read it. */
    val description: String get() = errorMessage

    /** The kind of error its code names; a code the app does not know is UNKNOWN. */
    val status: Status get() = Status.values().firstOrNull { it.code == errorCode } ?: Status.UNKNOWN

    /** The error codes the app tells apart, in the order the error-message mapper reads them. */
    enum class Status(val code: String) {
        /**
         * Its empty code matches the default errorCode directly, so a ServiceError with no code
         * maps here even before the fallback.
         */
        UNKNOWN(""),
        LOGIN_PASSWORD_PROTECTED("LOGIN_PASSWORD_PROTECTED"),
        FN_ACCT_PROTECTED("FN-ACCT-PROTECTED"),
        FN_ACCT_DISALLOW("FN-ACCT-DISALLOW"),
        CUST_LOGIN_FAIL("CUST_LOGIN_FAIL"),
        FN_FAIL_LOGIN("FN-FAIL-LOGIN"),
        FN_INVALID_ACCOUNT_TYPE("FN-INVALID-ACCOUNT-TYPE"),
        FN_CUSTOM_INVALID("FN-CUSTOM-INVALID"),
        FN_PWD_NOMATCH("FN-PWD-NOMATCH"),
        FN_PWD_STRENGTH("FN-PWD-STRENGTH"),
        FN_ACCT_LOCKED("FN-ACCT-LOCKED"),
        FN_NOT_FOUND("FN-NOT-FOUND"),
        NETWORK_INVALID_STATUS("NETWORK_INVALID_STATUS"),
        NETWORK_UNAVAILABLE("NETWORK_UNAVAILABLE"),
        TC_SYS_MAINTENANCE("TC-SYS-MAINTENANCE"),
        TC_UNKNOWN("TC-UNKNOWN"),
        DUPLICATE_PAYMENT_ACCOUNT("DUPLICATE_PAYMENT_ACCOUNT"),
        FN_PROF_EXISTS("FN-PROF-EXISTS"),
        FN_PROF_NOTFOUND("FN-PROF-NOTFOUND"),
        FN_ACCT_NOTFOUND("FN-ACCT-NOTFOUND"),
        FN_ACCT_MULTIPLE("FN-ACCT-MULTIPLE"),
        FN_LOCKED_PWD("FN-LOCKED-PWD"),
        FN_ACCT_NO_PAY("FN-ACCOUNT-NOPAY"),
        FN_ACCOUNT_FINALED("FN-ACCOUNT-FINALED"),
        FN_ACCOUNT_INACTIVE("FN-ACCOUNT-INACTIVE"),
        FN_NON_SERVICE("FN-NON-SERVICE"),
        TC_NO_ACCOUNT("TC-NO-ACCOUNT"),
        FN_ACCT_NOT_VERIFIED("FN-ACCT-NOT-VERIFIED")
    }
}
