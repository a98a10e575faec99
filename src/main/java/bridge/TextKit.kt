package bridge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.TypographyScale

/**
 * Text in the type scale of the given device type: tablets get the larger title style.
 */
object TextKit {
    @Composable
    fun text(
        text: String,
        modifier: Modifier = Modifier,
        deviceType: DeviceType = DeviceType.PHONE,
    ) {
        val style = when (deviceType) {
            DeviceType.PHONE -> TypographyScale.bodyLarge
            DeviceType.TABLET -> TypographyScale.titleLarge
        }
        Text(text = text, modifier = modifier, style = style)
    }
}
