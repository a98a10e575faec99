package app.result

import com.draratix.mobile.service.ServiceError

/** Error codes of the API that screens act on; the server writes them with dashes (FN-PROF-NOTFOUND). */
enum class ErrorCode {
    FN_PROF_NOTFOUND,
    MULTIPLE_ACCOUNTS_FOUND,
    NO_ACCOUNTS_FOUND,
    NO_PHONE_NUMBER_FOUND,
    PM_EXPIRED_WALLET_ID,
}

/** The code of this error, or null when it is none of [ErrorCode]. */
val ServiceError.code: ErrorCode?
    get() = ErrorCode.entries.firstOrNull { it.name == errorCode.replace('-', '_') }
