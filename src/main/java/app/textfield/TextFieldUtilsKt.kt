package app.textfield

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import app.ui.theme.PromptStyles
import app.ui.theme.Spacing

/**
 * A null activity does nothing; dark theme draws edge to edge with dark transparent system bars,
 * light with light transparent ones.
 */
fun ComponentActivity?.applyTheme(darkTheme: Boolean) {
    if (darkTheme) {
        this?.enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.TRANSPARENT))
    } else {
        this?.enableEdgeToEdge(
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
    }
}

/**
 * Returns a copy; the receiver is unchanged.
 */
fun ParagraphStyle.resetStyle(): ParagraphStyle {
    return copy(platformStyle = PlatformParagraphStyle(true))
}

/** The text style with the same platform paragraph setting as [ParagraphStyle.resetStyle]. */
fun TextStyle.resetStyle(): TextStyle {
    return copy(platformStyle = PlatformTextStyle(true))
}

@Composable
fun currentDensity(): Spacing {
    return PromptStyles.stickyStyle.current
}
