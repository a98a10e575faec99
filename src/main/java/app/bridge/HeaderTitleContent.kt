/*
 * Wraps OutageBannerContent so that its navigation icon button draws in the theme's secondary
 * colour, passing the state and click callback through unchanged.
 */
package app.bridge

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

// 以 secondary 作为内容色渲染导航图标
internal class HeaderTitleContent(private val state: NavigationKind, val onClick: (() -> Unit)?) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.secondary) {
            OutageBannerContent(state, onClick)()
        }
    }
}
