/*
 * Provides three top app bar variants: a fixed "Outage" bar, a medium bar with a caller-supplied
 * title, and a transparent bar with an empty title. Each variant builds its navigation icon
 * through HeaderTitleContent from the given NavigationKind. The first two place the bar in a
 * Column that carries the test tag and stack a 2dp primary-coloured divider under the bar.
 */
package app.bridge

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The Material3 app bar and scroll behavior APIs are marked experimental, so this opt-in is
 * required for them to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object OutageHeaderBar {
    // "Outage" 标题栏,下方带分隔线
    @Composable
    fun renderHeader(
        modifier: Modifier = Modifier,
        state: NavigationKind = NavigationKind.BACK,
        actions: @Composable RowScope.() -> Unit = {},
    ) {
        // The tag resolves to "Outage Header Bar". The navigation icon gets a null callback, so
        // its button does nothing when tapped.
        Column(modifier = modifier.testTag("Outage".plus(" Header Bar"))) {
            TopAppBar(
                title = { Text(text = "Outage") },
                navigationIcon = { HeaderTitleContent(state, null)() },
                actions = actions,
            )
            HorizontalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.primary)
        }
    }

    // 带标题的标题栏,testTag 为 "<title> Header Bar"
    @Composable
    fun renderTitledHeader(
        title: String,
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)?,
        state: NavigationKind = NavigationKind.BACK,
        actions: @Composable RowScope.() -> Unit = {},
        scrollBehavior: TopAppBarScrollBehavior? = null,
    ) {
        // The title flows into the tag, so "Billing" gives "Billing Header Bar". When
        // scrollBehavior is supplied, the medium bar collapses along with scrolling content.
        Column(modifier = modifier.testTag(title.plus(" Header Bar"))) {
            MediumTopAppBar(
                title = { Text(text = title) },
                navigationIcon = { HeaderTitleContent(state, onClick)() },
                actions = actions,
                scrollBehavior = scrollBehavior,
            )
            HorizontalDivider(thickness = 2.dp, color = MaterialTheme.colorScheme.primary)
        }
    }

    // 空标题、透明背景的标题栏,无分隔线
    @Composable
    fun renderEmptyHeader(
        modifier: Modifier = Modifier,
        onClick: (() -> Unit)?,
        state: NavigationKind,
        actions: @Composable RowScope.() -> Unit = {},
        scrollBehavior: TopAppBarScrollBehavior?,
    ) {
        // The tag is " Header Bar", the same string the titled pattern produces for an empty
        // title. The transparent container lets whatever lies behind the bar show through.
        TopAppBar(
            title = { Text(text = "") },
            modifier = modifier.testTag(" Header Bar"),
            navigationIcon = { HeaderTitleContent(state, onClick)() },
            actions = actions,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            scrollBehavior = scrollBehavior,
        )
    }
}
