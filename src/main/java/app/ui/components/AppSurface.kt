package app.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.textfield.conditional
import app.ui.theme.AppTheme

/**
 * Content in the app theme on a background-coloured surface. A full-screen surface fills the
 * space it is given; otherwise it wraps its content.
 */
@Composable
fun AppSurface(
    modifier: Modifier = Modifier,
    isFullScreen: Boolean = false,
    content: @Composable () -> Unit,
) {
    AppTheme {
        Surface(
            modifier = modifier.conditional(isFullScreen) { fillMaxSize() },
            color = MaterialTheme.colorScheme.background,
            content = content,
        )
    }
}
