package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * These are opaque ARGB values for the neutral roles: surfaces, containers, backgrounds, the text
 * on them and outlines.
 */
object SurfaceColors {
    val surface: Color = Color(0xFFFFFFFF)
    val container: Color = Color(0xFFE8E7F0)
    val background: Color = Color(0xFFF5F5F8)
    val onBackground: Color = Color(0xFF222222)
    val onSurface: Color = Color(0xFF222222)
    val outline: Color = Color(0xFF8A8799)

}
