/*
 * Renders an expandable row: a clickable header with the caller's summary and a caret, then
 * details that animate in and out, then a divider. The component holds no state of its own. Clicks
 * and accessibility actions only call onToggle, so the caller must flip expanded for anything to
 * change.
 */
package app.bridge

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.semantics
import app.ui.theme.AppTheme
import com.draratix.mobile.R

object ToggleRowSection {
    // 折叠行:摘要常显,箭头随展开状态旋转,展开后显示详情
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        content: @Composable BoxScope.() -> Unit,
        expandedContent: @Composable () -> Unit,
        expanded: Boolean,
        onToggle: () -> Unit,
    ) {
        Column(modifier = modifier) {
            // Because clickable comes before the size and padding modifiers, the whole padded row
            // responds to taps, at no less than the minimum touch size.
            Row(
                modifier = Modifier
                    .clickable(onClick = onToggle)
                    .minimumInteractiveComponentSize()
                    .padding(AppTheme.spacing.medium)
                    .semantics {
                        // 无障碍动作与点击一致:切换展开状态
                        if (expanded) {
                            // Only the action that matches the current state is exposed, and
                            // returning true reports the action as handled.
                            collapse { onToggle(); true }
                        } else {
                            expand { onToggle(); true }
                        }
                    },
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The caret sits at 0 degrees when expanded and turns to 180 degrees when
                // collapsed, animating on each change.
                val rotation by animateFloatAsState(
                    targetValue = if (expanded) 0f else 180f,
                    label = "caret_rotate"
                )
                // weight(1f) gives the summary all the width the caret does not use, which pins
                // the caret to the row's end.
                Box(modifier = Modifier.weight(1f)) { content() }
                Icon(
                    painter = painterResource(R.drawable.ic_caret),
                    contentDescription = "",
                    modifier = Modifier.rotate(rotation),
                    tint = MaterialTheme.colorScheme.secondary,
                )
            }
            // Enter combines a fade with a vertical expand and exit combines a fade with a shrink,
            // so the divider below moves as the details open and close.
            AnimatedVisibility(
                visible = expanded,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
                label = "content_expand"
            ) {
                expandedContent()
            }
            HorizontalDivider()
        }
    }
}
