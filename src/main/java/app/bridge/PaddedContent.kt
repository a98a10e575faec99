/*
 * Lays out a screen body as a top-aligned column that scrolls vertically when enabled and is
 * offset by the Scaffold's inner padding. An optional footer is composed after the column.
 */
package app.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.textfield.conditional

class PaddedContent(
    val modifier: Modifier,
    val enabled: Boolean,
    val footer: (@Composable () -> Unit)?,
    val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    fun Content(innerPadding: PaddingValues) {
        // A new PaddedContent is built on each recomposition, but remember ties the scroll state
        // to this call site, so the scroll position survives.
        val scrollState = rememberScrollState()
        // Vertical scrolling only applies when enabled
        val mod = modifier
            .conditional(enabled) { verticalScroll(scrollState) }
            .padding(innerPadding)
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = mod,
        ) {
            content()
        }
        // The footer is outside the scrolled and padded column.
        footer?.invoke()
    }
}
