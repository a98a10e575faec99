package app.bridge

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * True while the content is drawn on a dark colour scheme. AppScreen picks the system bar style
 * from it.
 */
val LocalDarkTheme = staticCompositionLocalOf { false }
