package ui

import app.textfield.UiText

/** The error of a form field: none, or the message shown under it. */
sealed class FieldError {
    data object None : FieldError()
    data class Message(val text: UiText) : FieldError()
}
