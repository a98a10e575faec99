/*
 * Turns a Material 3 ListItem into a single tap target with optional leading and trailing slots.
 */
package app.bridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A list row that the whole row's tap selects. */
@Composable
fun SelectableListItem(
    modifier: Modifier = Modifier,
    headlineContent: @Composable () -> Unit,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(),
    onClick: () -> Unit,
) {
    // clickable is applied before padding, so contentPadding lies inside the tap and ripple area.
    // The default PaddingValues() adds no padding.
    ListItem(
        headlineContent = headlineContent,
        modifier = modifier.clickable(onClick = onClick).padding(contentPadding),
        leadingContent = leadingContent,
        trailingContent = trailingContent,
    )
}
