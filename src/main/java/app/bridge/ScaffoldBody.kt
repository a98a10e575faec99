/*
 * Fills a caller's Row with an optional leading slot and a body that takes the remaining width.
 * After the body comes either an optional trailing slot or, when that slot is absent and an action
 * is set, a fallback icon. The body passes through SurfaceContent2 and WeightedRowContent, which
 * share scope to report the body's measured size. The body's content color is chosen by
 * highContrast.
 */
package app.bridge

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import app.ui.theme.AppTheme
import com.draratix.mobile.R

class ScaffoldBody(
    val topBar: (@Composable () -> Unit)?,
    val highContrast: Boolean,
    val bottomBar: (@Composable () -> Unit)?,
    val onAction: (() -> Unit)?,
    val body: @Composable BoxScope.() -> Unit,
    val scope: MutableState<IntSize>,
) {
    @Composable
    fun Content(rowScope: RowScope) {
        // The labeled run returns early when the slot is null, so nothing is emitted for it.
        run top@{
            topBar ?: return@top
            topBar()
        }

        // This color is provided below only to the body, not to the leading or trailing slots.
        val surfaceColor = when {
            highContrast -> MaterialTheme.colorScheme.onBackground
            else -> MaterialTheme.colorScheme.surfaceDim
        }
        val surface = SurfaceContent2(
            content = body,
            scope = scope,
        )
        CompositionLocalProvider(LocalContentColor provides surfaceColor) {
            surface.Content(rowScope)
        }

        run bottom@{
            bottomBar ?: return@bottom
            bottomBar()
        }

        // Without trailing content, an action shows a fallback icon
        if (bottomBar == null && onAction != null) {
            // onAction is checked here only for null, to decide whether the icon shows.
            val mod = Modifier.padding(
                end = AppTheme.spacing.itemSpacing,
            )
            Icon(
                painter = painterResource(id = R.drawable.format_build_24px),
                contentDescription = "",
                modifier = mod,
            )
        }
    }
}
