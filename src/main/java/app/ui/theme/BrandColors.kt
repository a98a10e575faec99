/*
 * Defines the brand colours, of which PromptStyles uses primary and secondary for
 * secondary-related roles in both of its colour schemes.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object BrandColors {
    val primary: Color = Color(0xFF170D67)
    val primaryVariant: Color = Color(0xFF103870)
    val secondary: Color = Color(0xFF0059A4)
    val secondaryVariant: Color = Color(0xFF5993C4)

    val secondaryContainer: Color = Color(0xFF8CB4D6)

    val primaryContainer: Color = Color(0xFFBFD5E8)

    val primaryBackground: Color = Color(0xFFE5EEF5)

}
