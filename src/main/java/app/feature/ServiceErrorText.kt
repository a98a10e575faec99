package app.feature

import app.textfield.UiText
import com.draratix.mobile.R
import com.draratix.mobile.service.ServiceError

/**
 * The message of a failed call: the server's description when it says something, otherwise the
 * generic "something went wrong".
 */
fun toErrorMessage(serviceError: ServiceError?): UiText {
    val message = serviceError?.errorMessage.orEmpty()
    return if (message.isBlank() || message.equals("null", ignoreCase = true)) UiText.FormattedResource(R.string.el_unexpected_error_occurred)
    else UiText.CustomText(message)
}
