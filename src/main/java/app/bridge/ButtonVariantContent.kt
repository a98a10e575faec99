/*
 * Renders a navigation icon button chosen from a NavigationIconType that is passed as untyped
 * state, with an optional click handler that is also passed untyped.
 */
package app.bridge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class ButtonVariantContent(
    private val state: Any,
    private val kind: Int,
    private val onClick: Any?
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // Only kind 0 is handled; any other kind throws NullPointerException.
        when (kind) {
            0 -> {
                val click = onClick as (() -> Unit)?
                when ((state as NavigationIconType).ordinal) {
                    // A null handler falls back to a remembered no-op, so the button is still
                    // shown.
                    0 -> IconButton(onClick = click ?: remember { {} }) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                    1 -> IconButton(onClick = click ?: remember { {} }) {
                        Icon(imageVector = Icons.Filled.Menu, contentDescription = null)
                    }
                    2 -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
