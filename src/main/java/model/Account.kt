package model

import java.io.Serializable

/** One of the signed-in customer's accounts as the account list gives it, with its details once loaded. */
class Account : Serializable {
    @JvmField var accountNumber: String = ""
    @JvmField var details: AccountDetails? = null
    /** The premise of the account's service, known once its details are loaded. */
    @JvmField var premiseNumber: String? = null
    /** That premise's status and addresses, known once its details are loaded. */
    @JvmField var premise: Premise? = null

    companion object {
        /** Which of the premise's addresses the service screens use. */
        @JvmField var selectedPremiseIndex: Int = 0
    }
}
