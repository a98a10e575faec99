/*
 * Defines two fixed colour constants for alert states.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object AlertColors {
    val alert: Color = Color(0xFFFF8300)
    val alertDark: Color = Color(0xFFFFD700)

}
