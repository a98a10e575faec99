package app.model

import java.io.Serializable

/**
 * What the legacy registration forms send: the account the validate step found and the two security
 * questions with their answers (passed between the forms as the argRegistrationData argument).
 */
class RegistrationData(@JvmField var account: Account) : Serializable {
    @JvmField var question1: String? = null
    @JvmField var answer1: String? = null
    @JvmField var question2: String? = null
    @JvmField var answer2: String? = null

    /** The validated account: its number, the identifier (tax id's last four) and the phone. */
    class Account(@JvmField var accountNumber: String?, @JvmField var identifier: String?, @JvmField var phone: String?) : Serializable
}
