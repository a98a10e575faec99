/*
 * Draws the back button with the theme's secondary color supplied as content color, which Icon
 * picks up by default.
 */
package app.bridge

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun BackButtonScaffold() {
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.secondary) {
        BackButtonContent()
    }
}
