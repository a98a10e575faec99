package app.registration.validate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** When visible is false nothing is emitted and text is never read. */
@Composable
fun ConditionalTextContent(visible: Boolean, text: String) {
    if (visible) {
        Text(text)
    }
}
