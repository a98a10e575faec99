/*
 * Emits text with default styling and, unlike ConditionalTextContent, no visibility check.
 */
package app.registration.validate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Renders text unchanged. */
@Composable
fun TextContent(text: String) {
    Text(text)
}
