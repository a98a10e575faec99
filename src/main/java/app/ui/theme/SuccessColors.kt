/*
 * Defines colour constants, of which success is the primary of defaultColors and the background of
 * altColors.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object SuccessColors {
    val success: Color = Color(0xFF170D67)
    val successDark: Color = Color(0xFF6E06C1)

}
