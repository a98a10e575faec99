package registration

import app.ui2.BasePolicyScreen

/**
 * The legacy registration's sign-up page (RegistrationPKCEActivity): its address comes from the policy page of
 * [BasePolicyScreen.formatPolicyText]; [errorState] is set when the registration token can't be had or the page
 * ends in an error.
 */
class RegistrationPKCEViewModel : BasePolicyScreen() {
    var errorState: Boolean
        get() = isError
        set(value) { isError = value }
}
