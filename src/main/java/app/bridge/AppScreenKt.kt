/*
 * Builds a Material 3 screen shell. The main AppScreen wires a Scaffold whose top bar can collapse
 * on scroll, recolors the system bars for edge-to-edge drawing when the theme changes, and hands
 * the body to PaddedContent, which scrolls the body and keeps it clear of the bars. The shorter
 * AppScreen overload forwards to the main one and composes a dialog slot after it. AppSnackbar is
 * a Snackbar whose default colors swap surface and onSurface.
 */
package app.bridge

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.compose.ui.platform.LocalContext
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag

/**
 * The topBar slot receives the scroll behavior so the caller can attach it to its app bar. The
 * modifier parameter styles the content column through PaddedContent, not the Scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScreen(
    modifier: Modifier = Modifier,
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit,
    bottomBar: @Composable () -> Unit = {},
    scrollable: Boolean = true,
    collapsibleTopBar: Boolean = false,
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    footer: (@Composable () -> Unit)? = null,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    contentWindowInsets: WindowInsets = WindowInsets.systemBars,
    edgeToEdge: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // canScroll is read on each scroll event. With collapsibleTopBar false the bar ignores nested
    // scrolling and stays expanded. With true, scrolling content up hides the bar and any downward
    // scroll brings it back.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(
        canScroll = { collapsibleTopBar },
    )
    // The cast gives null when the context is not a ComponentActivity, and the effect below then
    // does nothing.
    val activity = LocalContext.current as? ComponentActivity
    val isDarkTheme = LocalDarkTheme.current
    // Re-applies the system bar style when the theme changes
    LaunchedEffect(isDarkTheme, edgeToEdge) {
        if (edgeToEdge && activity != null) {
            // Both branches use transparent scrims so content drawn under the bars shows through.
            // The same style is passed for both the status bar and the navigation bar.
            val style = if (isDarkTheme) {
                SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
            } else {
                SystemBarStyle.light(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
            }
            activity.enableEdgeToEdge(style, style)
        }
    }
    // nestedScroll on the Scaffold lets scroll deltas from the scrolling body reach the top bar's
    // scroll behavior.
    Scaffold(
        modifier = Modifier
            .testTag("DraratixAppScreen")
            .navigationBarsPadding()
            .imePadding()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { topBar(scrollBehavior) },
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = containerColor,
        contentColor = contentColor,
        contentWindowInsets = contentWindowInsets,
        content = { innerPadding ->
            PaddedContent(
                modifier = modifier,
                enabled = scrollable,
                footer = footer,
                content = content,
            ).Content(innerPadding)
        },
    )
}

/**
 * The screen shell with a slot for its dialogs, drawn over the screen, and its body in [extra]
 * (not scrolled by the screen when [scrollable] is false: a body that scrolls itself).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScreen(
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit,
    bottomBar: @Composable () -> Unit = {},
    scrollable: Boolean = true,
    dialog: @Composable () -> Unit,
    extra: @Composable ColumnScope.() -> Unit,
) {
    // Only the top bar, bottom bar and scrolling flag are forwarded. This screen therefore keeps
    // the main overload's defaults: edge-to-edge on, a top bar that does not collapse, and no
    // snackbar, floating button or footer.
    AppScreen(topBar = topBar, bottomBar = bottomBar, scrollable = scrollable, content = extra)
    dialog()
}

@Composable
fun AppSnackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    shape: Shape = SnackbarDefaults.shape,
    containerColor: Color = MaterialTheme.colorScheme.onSurface,
    contentColor: Color = MaterialTheme.colorScheme.surface,
    actionColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
    actionContentColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
    dismissActionContentColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
) {
    // The defaults invert the screen colors, with onSurface for the container and surface for the
    // text. All three action colors are onSecondaryContainer.
    Snackbar(
        snackbarData = snackbarData,
        modifier = modifier,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        actionColor = actionColor,
        actionContentColor = actionContentColor,
        dismissActionContentColor = dismissActionContentColor,
    )
}
