package app.bridge

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.textfield.currentDensity

/** The screen's main button, full width in a bar at the bottom. */
@Composable
fun BottomButtonBar(
    enabled: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    Surface(modifier = modifier.fillMaxWidth()) {
        // While loading, the button shows a spinner in place of its label and takes no taps.
        PrimaryPillButton(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(currentDensity().medium), enabled = enabled && !isLoading,
            content = if (isLoading) ({ CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp) }) else content)
    }
}

/** A bottom button with a short note under it. */
@Composable
fun BottomButtonBarWithNote(
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
    note: @Composable () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(currentDensity().medium), horizontalAlignment = Alignment.CenterHorizontally) {
            SecondaryPillButton(modifier = Modifier.fillMaxWidth(), onClick = onClick, enabled = enabled, content = content)
            note()
        }
    }
}
