/*
 * Renders the navigation button for a NavigationKind: a back or forward arrow inside an
 * IconButton, and nothing at all for CLOSE.
 */
package app.bridge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

// 按导航类型渲染导航图标按钮;未传回调时点击无操作
internal class OutageBannerContent(private val state: NavigationKind, private val onRetry: (() -> Unit)?) {
    @Composable
    operator fun invoke() {
        when (state) {
            NavigationKind.BACK -> {
                // A null onRetry falls back to an empty lambda, so the button is still shown and
                // clickable but does nothing.
                IconButton(onClick = onRetry ?: {}) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }

            NavigationKind.FORWARD -> {
                IconButton(onClick = onRetry ?: {}) {
                    Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
                }
            }

            // CLOSE emits no composable, which leaves the navigation slot empty.
            NavigationKind.CLOSE -> {
            }
        }
    }
}
