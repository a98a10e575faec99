package app.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

class StateContent(
    val contentColorState: State<Color>,
    val size: ButtonSize,
    val variant: ButtonStyle,
    val arrangement: Arrangement.Horizontal,
    val content: @Composable RowScope.() -> Unit
) {
    @Composable
    fun invoke() {
        // The color is read from contentColorState on each invocation and provided as the content
        // colour for everything inside SurfaceContent.
        CompositionLocalProvider(LocalContentColor provides contentColorState.value) {
            SurfaceContent(arrangement, content, size, variant).invoke()
        }
    }
}
