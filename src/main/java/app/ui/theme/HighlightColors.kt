/*
 * Defines three fixed colour constants for highlighted states.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object HighlightColors {
    val highlight: Color = Color(0xFF20804F)
    val highlightLight: Color = Color(0xFFD5EFE2)
    val highlightDark: Color = Color(0xFFF8FCFA)

}
