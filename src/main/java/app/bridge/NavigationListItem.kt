package app.bridge

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** A list row that leads to another screen: its headline and, at the end, [trailingContent]. */
@Composable
fun NavigationListItem(
    headlineContent: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    ListItem(
        headlineContent = headlineContent,
        modifier = modifier.clickable(onClick = onClick),
        trailingContent = trailingContent,
    )
}

/** The chevron at the end of a row that leads to another screen. */
@Composable
fun NavigationChevron(modifier: Modifier = Modifier) {
    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, modifier = modifier, tint = MaterialTheme.colorScheme.primary)
}

/** An HTML text in [style] whose links open through [onLinkClick]. */
@Composable
fun ClickableLinkText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    onLinkClick: (String) -> Unit,
) {
    androidx.compose.material3.ProvideTextStyle(style) {
        HtmlText(text = text, modifier = modifier, onLinkClick = onLinkClick)
    }
}
