package app.bridge

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A Material switch that shows a check icon in its thumb while checked. It takes no change
 * callback: the row around it handles the taps.
 */
@Composable
fun AnimatedSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // the thumb icon is only shown while checked
    val thumbContent: (@Composable () -> Unit)? = if (!checked) null else {
        { SwitchThumbIcon(checked, colors, enabled).invoke() }
    }
    Switch(
        checked = checked,
        onCheckedChange = null,
        modifier = modifier,
        thumbContent = thumbContent,
        enabled = enabled,
        colors = colors,
        interactionSource = interactionSource,
    )
}
