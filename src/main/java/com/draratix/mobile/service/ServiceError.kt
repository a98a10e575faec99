package com.draratix.mobile.service

import timber.log.Timber
import org.json.JSONObject

class ServiceError() : Exception() {
    var errorCode = ""
    var errorMessage = ""

    constructor(errorCode: String?, errorMessage: String?) : this() {
        this.errorCode = errorCode ?: ""
        this.errorMessage = errorMessage ?: ""
    }

    constructor(errorCode: String?) : this(errorCode, null)

    /**
     * Expects the exception message to be JSON with a "message" field. Otherwise it logs and keeps
     * the raw message, or an empty string, and errorCode stays empty.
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

}
