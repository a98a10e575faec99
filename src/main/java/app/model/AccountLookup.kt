package app.model

import java.io.Serializable

/**
 * The details the legacy registration's validate step was given (phone, tax id's last four), passed on to the
 * next step: the account choice, or the confirm step when the phone names several customers.
 */
class AccountLookup : Serializable {
    @JvmField var phone: String? = null
    @JvmField var email: String? = null
    @JvmField var lastFour: String? = null
}
