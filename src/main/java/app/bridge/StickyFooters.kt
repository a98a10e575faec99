/*
 * Two footers for the bottom of a screen. Each is a surface holding a divider and a full-width
 * PrimaryButton that takes the caller's enabled, loading and click values. The prompted footer
 * adds a centred prompt between the divider and the button.
 */
package app.bridge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

/**
 * A footer that stays below the scrolling content: a divider, then a full-width primary button.
 */
@Composable
fun PrimaryStickyFooter(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // The footer's background is the theme's surface colour, and the surface fills the full width.
    Surface(modifier = modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surface) {
        Column {
            // The divider marks where the scrolling content ends and the footer begins.
            HorizontalDivider()
            PrimaryButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().padding(AppTheme.spacing.medium),
                loading = isLoading,
                enabled = enabled,
                content = content,
            )
        }
    }
}

/**
 * A sticky footer with a prompt above its primary button.
 */
@Composable
fun PromptedStickyFooter(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
    prompt: @Composable BoxScope.() -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    Surface(modifier = modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surface) {
        Column {
            HorizontalDivider()
            // The prompt box has only top padding; the button's medium padding on every side
            // supplies the gap below it.
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = AppTheme.spacing.medium),
                contentAlignment = Alignment.Center,
                content = prompt,
            )
            // The button is set up the same way as in PrimaryStickyFooter, so both footers look
            // and act alike under the prompt.
            PrimaryButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().padding(AppTheme.spacing.medium),
                loading = isLoading,
                enabled = enabled,
                content = content,
            )
        }
    }
}
