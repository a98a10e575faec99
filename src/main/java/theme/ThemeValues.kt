package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppTheme
import app.ui.theme.Spacing

/** The spacing scale of the enclosing theme (the theme's [AppTheme.spacing]). */
val spacing: Spacing
    @Composable
    @ReadOnlyComposable
    get() = AppTheme.spacing

/** This style in the semi-bold weight. */
fun TextStyle.semiBold(): TextStyle = copy(fontWeight = FontWeight.SemiBold)
