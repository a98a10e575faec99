/*
 * Shows the privacy policy and the terms of use in a web view, chosen with two tabs. In overview
 * mode it also shows a switch and a continue button for accepting them. TermsRoute collects the
 * view model's state and forwards each TermsAction to the view model's onAction together with
 * navigateUp. TermsContent reports user input only as actions. The one exception is the selected
 * tab, which it keeps in local remembered state and which the web view's update step reads to pick
 * the page to load.
 */
package terms

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bridge.AppScreen
import app.bridge.AnimatedSwitch as AppSwitch
import app.bridge.NavigationKind as NavIcon
import app.bridge.OutageHeaderBar
import app.bridge.PrimaryPillButton
import app.settings.EnvironmentConfig
import app.ui.theme.AppTheme
import app.ui.theme.PromptStyles.PromptSheet
import app.ui.theme.TypographyScale

@Composable
fun TermsRoute(
    navigateUp: () -> Unit,
    viewModel: TermsViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, so uiState keeps its last value
    // while the screen is hidden.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    PromptSheet {
        // Remembered per navigateUp and viewModel, so TermsContent receives the same lambda across
        // recompositions of the sheet.
        val onAction: (TermsAction) -> Unit = remember(navigateUp, viewModel) {
            { viewModel.onAction(it, navigateUp) }
        }
        TermsContent(
            viewState = uiState,
            actions = onAction
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TermsContent(
    viewState: TermsUiState,
    actions: (TermsAction) -> Unit
) {
    // Selected tab index, where 0 is the privacy policy and 1 the terms of use; it starts again at
    // 0 whenever TermsContent re-enters composition.
    val choiceState = remember { mutableIntStateOf(0) }
    AppScreen(
        topBar = { scrollBehavior ->
            Column {
                // Both icon kinds send NavigateUp on click; only the icon choice depends on
                // overviewMode.
                OutageHeaderBar.renderTitledHeader(
                    title = stringResource(2132019444),
                    onClick = { actions(TermsAction.NavigateUp) },
                    // CLOSE draws no navigation button.
                    state = when (viewState.overviewMode) {
                        true -> NavIcon.CLOSE
                        false -> NavIcon.BACK
                    },
                    scrollBehavior = scrollBehavior
                )
                // The indicator follows choiceState. Because the web view's update lambda reads
                // the same state, changing tabs also changes which page loads.
                TabRow(selectedTabIndex = choiceState.intValue) {
                    Tab(
                        selected = choiceState.intValue == 0,
                        onClick = remember { { choiceState.intValue = 0 } },
                        text = TermsComposables.privacyPolicy
                    )
                    Tab(
                        selected = choiceState.intValue == 1,
                        onClick = remember { { choiceState.intValue = 1 } },
                        text = TermsComposables.termsOfUse
                    )
                }
            }
        },
        bottomBar = {
            if (viewState.overviewMode) {
                // The bottom bar is drawn only in overview mode; otherwise the screen shows no
                // accept controls.
                Column(
                    modifier = Modifier.background(MaterialTheme.colorScheme.surface),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    HorizontalDivider(modifier = Modifier.padding(bottom = AppTheme.spacing.medium))
                    // The whole row toggles acceptance of the terms
                    Row(
                        modifier = Modifier
                            .padding(horizontal = AppTheme.spacing.medium)
                            .minimumInteractiveComponentSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                role = Role.Switch,
                                onClick = { actions(TermsAction.AcceptTerms(!viewState.state)) }
                            ),
                        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the label the leftover width, which pushes the switch
                        // to the row's end.
                        Text(
                            text = stringResource(2132019441),
                            modifier = Modifier.weight(1f),
                            style = TypographyScale.bodyLarge
                        )
                        // The switch only displays viewState.state and gets no change handler
                        // here. Toggling goes through the row click, which sends the negated
                        // value, so a state of false sends AcceptTerms(true).
                        AppSwitch(checked = viewState.state)
                    }
                    // Enabled only while state is true, so Continue can be sent from this screen
                    // only after the terms are accepted.
                    PrimaryPillButton(
                        modifier = Modifier.padding(AppTheme.spacing.medium),
                        onClick = {
                            actions(TermsAction.Continue)
                        },
                        enabled = viewState.state,
                        content = TermsComposables.continueButton
                    )
                }
            }
        }
    ) {
        // True in Compose previews and tooling, where web view settings are left at their
        // defaults.
        val isInspection = LocalInspectionMode.current
        // The pages follow the app's one server setting, as every web page does.
        val privacyUrl = EnvironmentConfig.webUrl(stringResource(2132018224))
        val termsUrl = EnvironmentConfig.webUrl(stringResource(2132018225))
        // Keyed on isInspection so a different mode yields a new factory; AndroidView uses the
        // factory to create the view once.
        val factory = remember(isInspection) {
            { context: Context ->
                val view = WebView(context)
                // MATCH_PARENT in both directions makes the web view fill the content area that
                // AppScreen gives it.
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // On a device, a wide viewport with overview mode loads the page zoomed out to fit
                // the width, and zoom stays available.
                if (!isInspection) {
                    view.settings.loadWithOverviewMode = true
                    view.settings.useWideViewPort = true
                    view.settings.setSupportZoom(true)
                }
                view
            }
        }
        // Keyed on both URLs so a changed URL yields a new lambda. The tab is read at call time,
        // so an index of 1 loads termsUrl.
        val update = remember(privacyUrl, termsUrl) {
            { webView: WebView ->
                webView.loadUrl(if (choiceState.intValue == 0) privacyUrl else termsUrl)
            }
        }
        // AndroidView runs update after creating the view and again when state read inside it
        // changes, so a tab switch calls loadUrl with the other page.
        AndroidView(factory = factory, update = update)
    }
}
