package app.payment

import app.textfield.UiText

/** An error the payment screen shows once, as a snackbar message. */
data class ErrorMessageState(val message: UiText)
