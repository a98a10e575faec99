/*
 * Lays out optional leading content, weighted main content and optional trailing content in a row,
 * with a header drawn below that lines up with the main content. The two onGloballyPositioned
 * callbacks write measured x positions into remembered state, and the header padding reads that
 * state. On first composition the inset is therefore zero, and it corrects itself on the
 * recomposition that follows layout.
 */
package app.bridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.textfield.conditional
import app.ui.theme.AppTheme

@Composable
fun SegmentedControl(
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)? = { HorizontalDivider() },
    padding: PaddingValues = PaddingValues(AppTheme.spacing.contentPadding),
    enabled: Boolean = true,
    onAction: (() -> Unit)?,
    content: @Composable RowScope.() -> Unit
) {
    // The whole column is clickable only when onAction is non-null, and enabled then gates the
    // clicks. The caller's modifier is applied to the inner row, not to this column.
    Column(
        modifier = Modifier
            .conditional(onAction != null) { clickable(enabled = enabled) { onAction?.invoke() } }
            .conditional(false) { this }
    ) {
        var contentStart by remember { mutableFloatStateOf(0f) }
        var rowStart by remember { mutableFloatStateOf(0f) }
        // rowStart is the row's x offset inside the column, in pixels.
        Row(
            modifier = modifier
                .heightIn(min = 64.dp)
                .padding(padding)
                .onGloballyPositioned { rowStart = it.positionInParent().x },
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When disabled, the content color for everything inside the row switches to
            // surfaceContainer.
            val contentColor = if (enabled) {
                MaterialTheme.colorScheme.secondary
            } else {
                MaterialTheme.colorScheme.surfaceContainer
            }
            CompositionLocalProvider(LocalContentColor provides contentColor) {
                leading?.invoke()
                // Weight 1 lets the main content take the width left over after leading, trailing
                // and the spacing.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned { contentStart = it.positionInParent().x }
                ) {
                    content()
                }
                trailing?.invoke()
            }
        }
        // Both offsets are in pixels; with the row at 16 px and the content at 88 px on density 2,
        // the header starts 52 dp in.
        val density = LocalDensity.current
        // The header is inset so that it starts where the content starts
        Box(modifier = Modifier.padding(start = with(density) { (rowStart + contentStart).toDp() })) {
            header?.invoke()
        }
    }
}
