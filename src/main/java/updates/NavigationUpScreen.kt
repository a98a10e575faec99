/*
 * Draws the important-updates list in Compose and routes what the user does. NavigationUpScreen
 * collects the view model's state with the lifecycle and handles navigate-up itself. It hands
 * every other action to the view model and starts an intent for a tapped update. UpdatesContent
 * holds no state of its own: it draws a header, a pull-to-refresh box and a scrolling column from
 * the NewsViewState it is given. updateIntent unwraps the composition's context to find the
 * hosting activity and copy its storm flag.
 */
package updates

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bridge.ActionRow
import app.bridge.AppScreen
import app.bridge.NavigationKind
import app.bridge.OutageHeaderBar
import app.news.NewsViewModel
import app.news.NewsViewState
import app.news.ViewAction
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale
import com.draratix.mobile.R
import com.draratix.mobile.ui.more.updates.UpdateActivity
import model.OpcoUpdate

/**
 * The utility's important updates: a list to pull down to refresh; a tapped update opens in
 * UpdateActivity. navigateUp closes the screen.
 */
@Composable
fun NavigationUpScreen(
    navigateUp: () -> Unit,
    viewModel: NewsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below the started state,
    // and on return it shows the view model's latest state.
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    AppTheme {
        // Navigate-up never reaches the view model, while refresh and every other action go to
        // submitAction.
        UpdatesContent(
            viewState = viewState,
            onAction = { action ->
                if (action == ViewAction.NavigateUpAction) navigateUp() else viewModel.submitAction(action)
            },
            onOpen = { update -> context.startActivity(updateIntent(context, update)) },
        )
    }
}

/** The detail screen of one update; the storm flag of the hosting screen is carried on. */
private fun updateIntent(context: Context, update: OpcoUpdate): Intent {
    var host: Context? = context
    // The loop unwraps ContextWrapper layers, such as a themed wrapper around the activity, until
    // it reaches an Activity or a context that is not a wrapper.
    while (host is ContextWrapper && host !is Activity) host = host.baseContext
    // No activity underneath, no intent or no extra all give false.
    val isStormMode = (host as? Activity)?.intent?.getBooleanExtra("isStormMode", false) ?: false
    // The update travels as an intent extra, so OpcoUpdate must be Parcelable or Serializable for
    // putExtra to compile.
    return Intent(context, UpdateActivity::class.java)
        .putExtra("opco_update", update)
        .putExtra("isStormMode", isStormMode)
}

/**
 * Draws only from viewState and reports taps through onAction and onOpen, so a preview or test can
 * pass any state without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdatesContent(
    viewState: NewsViewState,
    onAction: (ViewAction) -> Unit,
    onOpen: (OpcoUpdate) -> Unit,
) {
    // The screen's own scrolling is off, and the column inside the pull-to-refresh box scrolls
    // instead, so the box receives the nested scroll that starts a refresh.
    AppScreen(
        topBar = { scrollBehavior ->
            OutageHeaderBar.renderTitledHeader(
                title = stringResource(R.string.important_updates),
                onClick = { onAction(ViewAction.NavigateUpAction) },
                state = NavigationKind.BACK,
                scrollBehavior = scrollBehavior,
            )
        },
        scrollable = false,
    ) {
        PullToRefreshBox(
            isRefreshing = viewState.isRefreshing,
            onRefresh = { onAction(ViewAction.OnRefreshAction) },
        ) {
            // This scrollable column is what feeds drags to PullToRefreshBox, including when it
            // shows only the error or empty message.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                // An empty resolved string means there is no error.
                val error = viewState.error.resolveInComposition()
                // An error replaces the no-updates message, but any update rows below are still
                // drawn.
                if (error.isNotEmpty()) {
                    Text(
                        text = error,
                        modifier = Modifier.padding(AppTheme.spacing.medium).testTag("updates_error"),
                        style = TypographyScale.bodyMedium,
                    )
                } else if (viewState.updates.isEmpty() && !viewState.isRefreshing) {
                    // This message shows only with no error, no updates and no refresh running, so
                    // a refresh of an empty list shows just the indicator.
                    Text(
                        text = stringResource(R.string.no_updates),
                        modifier = Modifier.padding(AppTheme.spacing.medium),
                        style = TypographyScale.bodyMedium,
                    )
                }
                // Each update becomes a row composed at once in the scrolling column, not lazily,
                // so a long list is composed in full.
                for (update in viewState.updates) {
                    ActionRow(onClick = { onOpen(update) }) {
                        Column {
                            Text(text = update.title, style = TypographyScale.titleSmallBold)
                            // The body is cut to two lines and ends with an ellipsis when longer.
                            Text(text = update.body, style = TypographyScale.bodyMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
                        }
                    }
                }
            }
        }
    }
}
