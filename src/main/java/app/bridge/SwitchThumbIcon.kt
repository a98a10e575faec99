/*
 * Draws the icon placed in AnimatedSwitch's thumb, choosing a drawable resource from checked and a
 * tint from the switch colours by checked and enabled.
 */
package app.bridge

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.AppTheme

class SwitchThumbIcon(
    val checked: Boolean,
    val colors: SwitchColors,
    val enabled: Boolean
) {
    @Composable
    fun invoke() {
        // The icon box takes the standard switch icon size, and the xxs spacing is then applied
        // inside it, so the drawn glyph is smaller than the box.
        val modifier = Modifier
            .size(SwitchDefaults.IconSize)
            .padding(AppTheme.spacing.xxs)
        // Only checked decides which drawable is used; enabled affects only the tint.
        val painter = painterResource(if (checked) 2131231330 else 2131231370)
        // The null content description leaves the icon unannounced by accessibility services.
        Icon(
            painter,
            null,
            modifier,
            when {
                // Unchecked always takes the disabled-unchecked icon colour whatever enabled is;
                // the disabled-checked one applies only when checked and disabled.
                !checked -> colors.disabledUncheckedIconColor
                !enabled -> colors.disabledCheckedIconColor
                else -> colors.checkedTrackColor
            },
        )
    }
}
