/*
 * Builds a Material 3 top bar whose navigation slot always holds one icon button calling
 * onNavigationClick. The icon is picked from NavigationIconType, and the title, actions and scroll
 * behaviour pass straight through.
 */
package app.bridge

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** A screen's top bar: its title, a navigation button (close, menu, or back when [navigationIcon] is None) and its actions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    title: String = "",
    onNavigationClick: () -> Unit,
    navigationIcon: NavigationIconType = NavigationIconType.None,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                // None still shows an icon, because it maps to the back arrow, so no value of the
                // type hides the button. For example, Menu gives the menu icon and None gives an
                // arrow that is mirrored in right-to-left layouts.
                val icon = when (navigationIcon) {
                    NavigationIconType.Close -> Icons.Filled.Close
                    NavigationIconType.Menu -> Icons.Filled.Menu
                    NavigationIconType.None -> Icons.AutoMirrored.Filled.ArrowBack
                }
                // The icon has no content description, so the button carries no spoken label of
                // its own.
                Icon(icon, contentDescription = null)
            }
        },
        actions = actions,
        scrollBehavior = scrollBehavior,
    )
}
