/*
 * Shows a back-arrow icon button; the auto-mirrored arrow flips to point right in right-to-left
 * layouts.
 */
package app.bridge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun BackButtonContent() {
    // The remembered lambda keeps one instance across recompositions.
    IconButton(onClick = remember { {} }) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
