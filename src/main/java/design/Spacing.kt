package design

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.textfield.currentDensity
import app.ui.theme.Spacing

/** The app's spacing scale, read where the Material theme is. */
val MaterialTheme.spacing: Spacing
    @Composable
    get() = currentDensity()
