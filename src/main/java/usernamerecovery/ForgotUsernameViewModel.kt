package usernamerecovery

import app.model.MaskedUsername
import app.model.ValidationData
import app.ui2.ListenableViewModel

/**
 * The forgot-username search as a whole: its step (0 find the account, 1 confirm the account,
 * 2 pick a username, 3 answer the security question) and what the earlier steps found.
 */
class ForgotUsernameViewModel : ListenableViewModel() {
    var step: Int = 0
    var verifiedSingleMaskedUsername: Boolean = false
    var validationData: ValidationData? = null
    var maskedUsernames: List<MaskedUsername>? = null
}
