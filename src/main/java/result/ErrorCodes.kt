package result

/** Error codes the app itself reports in a ServiceError. */
object ErrorCodes {
    /** An unexpected reply, such as a success without data. */
    const val TC_UNKNOWN = "TC-UNKNOWN"

    /** No online profile matches the request. */
    const val FN_PROF_NOTFOUND = "FN-PROF-NOTFOUND"
}
