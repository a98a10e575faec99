/*
 * Defines three fixed colour constants for warning states.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object WarningColors {
    val warning: Color = Color(0xFFFE7212)
    val warningLight: Color = Color(0xFFFFE3D0)
    val warningDark: Color = Color(0xFFFFFAF8)

}
