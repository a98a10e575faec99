/*
 * Defines the colours PromptStyles uses for the error roles of both schemes.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object InfoColors {
    val infoLight: Color = Color(0xFFBF002F)
    val infoMid: Color = Color(0xFFF2CCD5)
    val infoDark: Color = Color(0xFFFDF7F8)

}
