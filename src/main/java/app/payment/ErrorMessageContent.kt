/*
 * Builds a composable that shows the state's message as Text only when it is not UiText.Empty,
 * reading the state so changes recompose.
 */
package app.payment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.textfield.UiText

fun errorMessageContent(messageState: MutableState<UiText>): @Composable () -> Unit = {
    if (messageState.value != UiText.Empty) {
        val text = messageState.value

        Text(
            text = text.resolveInComposition()
        )
    }
}
