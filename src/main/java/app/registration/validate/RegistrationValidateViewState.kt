/*
 * Immutable snapshot of the validation screen that the view model rebuilds whenever any input
 * changes; the defaults describe an empty PHONE_SSN form with no errors and no dialog.
 */
package app.registration.validate

/**
 * The Length fields give the expected input sizes; only accountNumberLength is set by the view
 * model, and the others keep 10, 4 and 5, which match its phone, SSN and ZIP checks.
 */
data class RegistrationValidateViewState(
    val validationType: ValidationType = ValidationType.PHONE_SSN,
    val phoneNumber: String = "",
    val phoneNumberError: Boolean = false,
    val phoneNumberLength: Int = 10,
    val accountNumber: String = "",
    val accountNumberError: Boolean = false,
    val accountNumberLength: Int = 10,
    val ssn: String = "",
    val ssnError: Boolean = false,
    val ssnLength: Int = 4,
    val zipCode: String = "",
    val zipError: Boolean = false,
    val zipLength: Int = 5,
    val isSubmitting: Boolean = false,
    val validationError: RegistrationValidateViewModel.Action = RegistrationValidateViewModel.Action.Empty
) {

    companion object {
        /**
         * Repeats the defaults explicitly; its accountNumberLength of 10 is replaced by the
         * configured length once the combined state emits.
         */
        internal val initial = RegistrationValidateViewState(
            validationType = ValidationType.PHONE_SSN,
            phoneNumber = "",
            phoneNumberError = false,
            accountNumber = "",
            accountNumberError = false,
            accountNumberLength = 10,
            ssn = "",
            ssnError = false,
            zipCode = "",
            zipError = false,
            isSubmitting = false,
            validationError = RegistrationValidateViewModel.Action.Empty
        )
    }
}
