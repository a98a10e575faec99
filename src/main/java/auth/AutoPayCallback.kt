package auth

/** Tags of the requests the header interceptor sends again. */
class AutoPayCallback {
    /** The tag value of a request resent after a 401 with a newer token. */
    enum class Action { RETRY }
}
