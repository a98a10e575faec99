/*
 * Builds two list-item layouts that share one frame: a full-width, surface-coloured column opened
 * by a divider, with the item centred and capped at 500 dp. selectableCard puts the caller's
 * column content in a clickable ActionCard. selectableRow puts leading content beside a large
 * PrimaryButton that holds the trailing content. In both, visible marks a busy item: the card
 * ignores clicks and the row's button shows loading.
 */
package app.bridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

object SelectableItems {

    /**
     * Card-based selectable item.
     */
    @JvmStatic
    @Composable
    fun selectableCard(
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        visible: Boolean = false,
        onClick: () -> Unit,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // widthIn comes before padding in the chain, so the 500 dp cap includes the padding. On a
        // 700 dp wide column the item is 500 dp, centred with 100 dp each side, and its content
        // gets 500 dp minus twice the large spacing.
        Column(
            modifier = modifier.background(MaterialTheme.colorScheme.surface),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The divider is drawn before and outside the width-capped child, so it spans the
            // whole column and separates stacked items.
            HorizontalDivider()
            // Card is only clickable while not visible
            ActionCard(
                modifier = Modifier
                    .widthIn(max = 500.dp)
                    .padding(AppTheme.spacing.large),
                onClick = { if (!visible) onClick() },
                enabled = enabled,
            ) {
                // Wrapping in Column gives the caller's content a ColumnScope, whatever scope
                // ActionCard gives its own content.
                Column(content = content)
            }
        }
    }

    /**
     * Row-based selectable item with leading content and a trailing action. The trailing button
     * shows its loading state while visible is true.
     */
    @JvmStatic
    @Composable
    fun selectableRow(
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        visible: Boolean = false,
        onClick: () -> Unit,
        leading: @Composable BoxScope.() -> Unit,
        trailing: @Composable RowScope.() -> Unit,
    ) {
        // Outer column with background
        Column(
            modifier = modifier.background(MaterialTheme.colorScheme.surface),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This is the same full-width divider as in selectableCard, and the row below uses the
            // same 500 dp cap ahead of its padding.
            HorizontalDivider()
            // Padded row
            Row(
                modifier = Modifier
                    .widthIn(max = 500.dp)
                    .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the leading box all the row width left after the trailing
                // button.
                Box(modifier = Modifier.weight(1.0f), content = leading)
                // Unlike the card, onClick is passed as is, with no visible check. visible only
                // becomes the button's loading flag, and the trailing RowScope lambda becomes the
                // button content.
                PrimaryButton(
                    onClick = onClick,
                    loading = visible,
                    size = ButtonSize.Large,
                    enabled = enabled,
                    content = trailing,
                )
            }
        }
    }
}
