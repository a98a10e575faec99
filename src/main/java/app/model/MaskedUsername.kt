package app.model

import java.io.Serializable

/**
 * A username found for the customer in the forgot-username search, masked unless the customer
 * proved it theirs (mapping/MaskedUsernameMapper fills it from the API's reply). Passed between
 * the search's steps as a fragment argument.
 */
class MaskedUsername : Serializable {
    var id: String? = null
    var type: Int = 1
    var username: String = ""
    var displayName: String = ""
    /** The security question that unmasks this username, and the cipher the answer is sent with. */
    var questionId: Int = 0
    /** The account the username belongs to, as the search's reply names it: its [id] (the forgot-username form's
     *  reply keeps one username per account id). */
    var accountId: String?
        get() = id
        set(value) { id = value }
}
