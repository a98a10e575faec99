/*
 * Draws one row of an action list as a column: a full-width clickable row whose label slot
 * stretches and pushes a trailing chevron to the end edge, with an inset divider beneath it.
 */
package app.bridge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.textfield.currentDensity

/** A tappable row of a list of actions: its label, a chevron, and a divider below. */
@Composable
fun ActionRow(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = currentDensity().medium, vertical = currentDensity().medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Providing primary as the content colour tints both the caller's label and the
            // chevron, unless the label sets a colour of its own.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.primary) {
                // weight(1f) gives the label all the width the chevron leaves, so the chevron
                // stays at the end edge whatever the label's length.
                Row(modifier = Modifier.weight(1f), content = content)
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
        // The start inset matches the row's horizontal padding, so the divider lines up with the
        // label instead of the screen edge.
        HorizontalDivider(modifier = Modifier.padding(start = currentDensity().medium))
    }
}
