/*
 * Turns raw text-field input into an action and passes it to the stored callback. Mode 0 keeps
 * only the first ten digits as a phone number update, and any other mode forwards the text
 * unchanged as an account number update.
 */
package app.screens

import app.registration.validate.VerificationAction
import app.screens.CydeFenValidateViewModel.DialogAction as HomeAction

internal class InputHandlerLambda(
    private val mode: Int,
    private val callback: (Nothing) -> Unit
) : (String) -> Unit {

    override fun invoke(value: String) {
        @Suppress("UNCHECKED_CAST")
        val dispatch = callback as (Any) -> Unit
        when (mode) {
            0 -> {
                val digitsOnly = value.filter { it.isDigit() }
                // For example, "(555) 123-4567 x9" filters to "55512345679", and take(10) cuts
                // that to "5551234567".
                val limited = digitsOnly.take(10)
                dispatch(HomeAction.UpdatePhoneNumberAction(limited))
            }
            else -> {
                dispatch(VerificationAction.UpdateAccountNumber(value))
            }
        }
    }
}
