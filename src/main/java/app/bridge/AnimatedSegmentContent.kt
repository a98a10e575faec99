/*
 * Wraps box content in a lambda of the shape AnimatedVisibility expects, giving it a full-width
 * surfaceVariant background and the theme's content padding.
 */
package app.bridge

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

fun animatedSegmentContent(
    content: @Composable BoxScope.() -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant),
    ) {
        // Padding sits inside the background, so the colored area spans the full width while the
        // content is inset.
        Box(modifier = Modifier.padding(AppTheme.spacing.contentPadding)) {
            content()
        }
    }
}
