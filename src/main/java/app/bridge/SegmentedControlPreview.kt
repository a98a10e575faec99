/*
 * Holds a composable that shows empty text with an empty content description.
 */
package app.bridge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

val emptyTextContent: @Composable () -> Unit = {
    Text("", Modifier.semantics(mergeDescendants = false) { contentDescription = "" })
}
