package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The app's Compose theme: the prompt colour schemes, shapes and typography of [PromptStyles] with
 * the spacing scale. sticky picks the alternate (brand background) colours.
 */
@Composable
fun AppTheme(
    sticky: Boolean = false,
    content: @Composable () -> Unit,
) {
    PromptStyles.PromptSheet(sticky = sticky, content = content)
}

object AppTheme {
    /**
     * The spacing tokens provided by the enclosing theme, or the default scale outside one.
     */
    val spacing: Spacing
        @Composable
        @ReadOnlyComposable
        get() = PromptStyles.stickyStyle.current
}
