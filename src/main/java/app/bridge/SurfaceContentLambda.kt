package app.bridge

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.TypographyScale

/**
 * Wrapper for surface content lambdas.
 */
class SurfaceContentLambda(
    val color: Color,
    val content: @Composable () -> Unit
) {

    @Composable
    fun invoke() {
        // Text style tinted with the surface color
        ProvideTextStyle(TypographyScale.surfaceLabel.copy(color = color)) {
            content()
        }
    }
}
