/*
 * Builds the colours of three pill button styles from the current MaterialTheme colour scheme, so
 * they follow whatever theme wraps the caller. Each style returns a ButtonColors that pairs
 * enabled and disabled container, content and border colours, and the disabled state is always the
 * enabled colour at 0.38 alpha.
 */
package app.navigation

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.bridge.ButtonColors

/**
 * The default colours of the three pill button styles, taken from the current colour scheme.
 */
object NavigationHelper {
    /**
     * Filled style: a secondary container with onSecondary content and no border, both faded to
     * 38% opacity when disabled.
     */
    @Composable
    fun primaryButtonColors(): ButtonColors {
        // Reading MaterialTheme.colorScheme is why these functions must be called from
        // composition.
        val colors = MaterialTheme.colorScheme
        return ButtonColors(
            containerColor = colors.secondary,
            contentColor = colors.onSecondary,
            borderColor = null,
            disabledContainerColor = colors.secondary.copy(alpha = 0.38f),
            disabledContentColor = colors.onSecondary.copy(alpha = 0.38f),
            disabledBorderColor = null,
        )
    }

    /**
     * Outlined style: a transparent container with secondary text and border; disabled fades the
     * text and border to 38% opacity.
     */
    @Composable
    fun secondaryButtonColors(): ButtonColors {
        val colors = MaterialTheme.colorScheme
        return ButtonColors(
            containerColor = Color.Transparent,
            contentColor = colors.secondary,
            borderColor = colors.secondary,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = colors.secondary.copy(alpha = 0.38f),
            disabledBorderColor = colors.secondary.copy(alpha = 0.38f),
        )
    }

    /**
     * Text-only style: the same as the outlined one but with no border in either state.
     */
    @Composable
    fun tertiaryButtonColors(): ButtonColors {
        val colors = MaterialTheme.colorScheme
        return ButtonColors(
            containerColor = Color.Transparent,
            contentColor = colors.secondary,
            borderColor = null,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = colors.secondary.copy(alpha = 0.38f),
            disabledBorderColor = null,
        )
    }
}
