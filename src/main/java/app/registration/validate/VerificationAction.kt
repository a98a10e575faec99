/*
 * Defines the closed set of user intents on the verification screen, so a when over them can be
 * exhaustive.
 */
package app.registration.validate

sealed class VerificationAction {

    data object NavigateUp : VerificationAction()

    data object Continue : VerificationAction()

    data object ClearErrors : VerificationAction()

    /**
     * Selects which check is active among the validation types.
     */
    data class SelectValidationType(val type: ValidationType) : VerificationAction()

    /**
     * The Update variants carry the raw typed text in number, even for zip and SSN. The matching
     * Validate object triggers that field's check.
     */
    data class UpdateZip(val number: String) : VerificationAction()

    data object ValidateZip : VerificationAction()

    data class UpdatePhoneNumber(val number: String) : VerificationAction()

    data object ValidatePhoneNumber : VerificationAction()

    data class UpdateSSN(val number: String) : VerificationAction()

    data object ValidateSSN : VerificationAction()

    data class UpdateAccountNumber(val number: String) : VerificationAction()

    data object ValidateAccountNumber : VerificationAction()
}
