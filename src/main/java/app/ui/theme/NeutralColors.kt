/*
 * Defines colour constants, of which neutralMid is the inversePrimary of both PromptStyles
 * schemes.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object NeutralColors {
    val neutralLight: Color = Color(0xFF3A5CFF)

    val neutralMid: Color = Color(0xFF00E4A5)

    val neutralDark: Color = Color(0xFFE8E7F0)

}
