/*
 * Shows the fixed text Outage, marked as a heading so screen readers can jump to it.
 */
package app.bridge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

@Composable
fun OutageContent() {
    Text(
        text = "Outage",
        modifier = Modifier.semantics { heading() }
    )
}
