package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Text colours for the light surfaces: primary for body text, secondary for supporting labels.
 */
object TextColors {
    val primary: Color = SurfaceColors.onSurface
    val secondary: Color = Color(0xFF5C5A6B)
}
