package app.model

import java.io.Serializable

/**
 * What the customer gave to be found in the forgot-username search: the phone number and either
 * the account number ([code]) or the last four digits of the tax id ([lastFour]).
 */
class ValidationData : Serializable {
    @JvmField var phoneNumber: String? = null
    @JvmField var code: String? = null
    @JvmField var lastFour: String? = null
}
