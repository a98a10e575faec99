package styles

import androidx.compose.ui.graphics.Color
import app.ui.theme.SuccessColors
import app.ui.theme.SurfaceColors

/** The theme colours the payment confirmation reads by role: the promo cards' light surface and the success tick. */
object AppColors {
    val surfaceLight: Color = SurfaceColors.background
    val success: Color = SuccessColors.success
}
