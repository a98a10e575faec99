/*
 * Immutable snapshot of the screen's inputs and flags, rebuilt on every combined emission.
 */
package app.screens

data class CydeFenValidateViewState(
    val accountNumber: String = "",
    val phoneNumber: String = "",
    val showErrorDialog: Boolean = false,
    val maintenanceMode: Boolean = false,
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val isCutOutNonPay: Boolean = false
) {
    companion object {
        /**
         * All fields empty or false; used as the initial value for stateIn.
         */
        val DEFAULT = CydeFenValidateViewState()
    }
}
