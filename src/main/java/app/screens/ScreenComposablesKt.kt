/*
 * Builds the bill lookup screen, where the user can search by phone number or by account number.
 * ResultsNavigation gets its view model from Hilt's assisted factory, which binds the two
 * navigation callbacks when the view model is created. It then collects the view model's state and
 * renders SearchScreen with submitAction as the single sink for user actions. SearchScreen keeps
 * only the help-sheet flag and sheet state locally. Every other change works in a loop: input
 * becomes a HomeAction, the view model updates its state, and the new viewState recomposes the
 * screen.
 */
package app.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bridge.AppScreen
import app.bridge.AppTextField
import app.bridge.BottomButtonBar
import app.bridge.HtmlText
import app.screens.CydeFenValidateViewModel.DialogAction as HomeAction
import app.bridge.InfoModalSheet
import app.bridge.OutageHeaderBar
import app.textfield.currentDensity
import app.textfield.rememberPhoneNumberTransformation
import app.ui.theme.AppTheme
import app.ui.theme.TypographyScale
import com.draratix.mobile.R

/**
 * The default viewModel argument calls factory.create from creationCallback when Hilt builds the
 * view model. navigateStatus and navigateMultipleResults therefore reach the view model through
 * its constructor instead of being called here.
 */
@Composable
fun ResultsNavigation(
    navigateUp: () -> Unit,
    navigateStatus: () -> Unit,
    navigateMultipleResults: () -> Unit,
    viewModel: CydeFenValidateViewModel =
        hiltViewModel<CydeFenValidateViewModel, CydeFenValidateViewModel.Factory>(
            creationCallback = { factory ->
                factory.create(navigateStatus, navigateMultipleResults)
            }
        )
) {
    // The state is collected only while the lifecycle is at least STARTED. Each new emission
    // recomposes SearchScreen with fresh field values and dialog flags.
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    AppTheme {
        // The method reference sends every HomeAction from the screen, including field edits,
        // submit and dialog closes, straight to the view model.
        SearchScreen(
            viewState = viewState,
            navigateUp = navigateUp,
            actions = viewModel::submitAction
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    viewState: CydeFenValidateViewState,
    navigateUp: () -> Unit,
    actions: (HomeAction) -> Unit
) {
    // The sheet state is remembered at this level so it survives the recompositions caused by
    // toggling showInfoDialog.
    val sheetState = rememberModalBottomSheetState()
    // Controls the account number help sheet opened from the account field's info icon
    val showInfoDialog = remember { mutableStateOf(false) }

    // Submit is enabled once either field holds more than nine characters. Phone input is capped
    // at ten digits, so only a complete ten-digit number enables it: nine digits gives length 9,
    // which is not greater than 9.
    AppScreen(
        topBar = { scrollBehavior ->
            OutageHeaderBar.renderTitledHeader(
                title = stringResource(R.string.view_pay_bill),
                onClick = { navigateUp() },
                scrollBehavior = scrollBehavior
            )
        },
        bottomBar = {
            val submitEnabled = viewState.phoneNumber.length > 9 || viewState.accountNumber.length > 9
            BottomButtonBar(
                enabled = submitEnabled,
                isLoading = viewState.isSubmitting,
                onClick = { actions(HomeAction.ContinueAction) }
            ) {
                Text(stringResource(R.string.submit))
            }
        },
        dialog = {
            if (showInfoDialog.value) {
                // Dismissing the sheet only resets the local flag, and the view model is not told.
                InfoModalSheet(
                    onDismissRequest = { showInfoDialog.value = false },
                    title = { Text(stringResource(R.string.account_number_help_title)) },
                    sheetState = sheetState
                ) {
                    Text(stringResource(R.string.account_number_help))
                }
            }

            if (viewState.showErrorDialog) {
                // Visibility comes entirely from viewState. Both outside dismissal and the OK
                // button send CloseErrorDialogAction, so the dialog stays on screen until the view
                // model clears showErrorDialog.
                AlertDialog(
                    onDismissRequest = { actions(HomeAction.CloseErrorDialogAction) },
                    confirmButton = {
                        TextButton(onClick = { actions(HomeAction.CloseErrorDialogAction) }) {
                            Text(stringResource(R.string.ok))
                        }
                    },
                    title = { Text(stringResource(R.string.error_title)) },
                    text = {
                        if (viewState.isCutOutNonPay) {
                            // isCutOutNonPay selects which of the two HTML error messages is shown
                            // inside the same dialog.
                            HtmlText(text = stringResource(R.string.payperiodbucket))
                        } else {
                            HtmlText(text = stringResource(R.string.payperiodbalance))
                        }
                    }
                )
            }
        },
        extra = {
            Text(
                text = stringResource(R.string.text_maintenance),
                modifier = Modifier.padding(currentDensity().medium),
                style = MaterialTheme.typography.titleMedium
            )

            // Phone number and account number are mutually exclusive: filling one disables the other
            AppTextField(
                value = viewState.phoneNumber,
                onValueChange = remember(actions) { InputHandlerLambda(0, actions) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = currentDensity().medium, vertical = currentDensity().small),
                enabled = viewState.accountNumber.isEmpty(),
                textStyle = TypographyScale.bodyLarge,
                label = { Text(stringResource(R.string.phone_number)) },
                visualTransformation = rememberPhoneNumberTransformation()
            )

            Row(
                modifier = Modifier.padding(currentDensity().medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both dividers take weight 1f, so they split the row's leftover width equally on
                // either side of the OR label.
                HorizontalDivider(modifier = Modifier.weight(1f))
                Text(
                    text = "OR",
                    modifier = Modifier.padding(horizontal = currentDensity().medium),
                    style = TypographyScale.bodyLarge
                )
                HorizontalDivider(modifier = Modifier.weight(1f))
            }

            AppTextField(
                value = viewState.accountNumber,
                onValueChange = { actions(HomeAction.UpdateAccountNumberAction(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = currentDensity().medium, vertical = currentDensity().small),
                enabled = viewState.phoneNumber.isEmpty(),
                textStyle = TypographyScale.bodyLarge,
                label = { Text(stringResource(R.string.lookup_account_number)) },
                trailingIcon = {
                    IconButton(onClick = { showInfoDialog.value = true }) {
                        // The null content description gives the icon no spoken label. Tapping it
                        // sets the local flag that shows the help sheet from the dialog slot.
                        // Unlike the phone field, this field sends its text unfiltered and without
                        // a length cap.
                        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                    }
                }
            )

            HorizontalDivider(
                modifier = Modifier.padding(top = currentDensity().large, bottom = currentDensity().small)
            )

            val uriHandler = LocalUriHandler.current
            HtmlText(
                text = stringResource(R.string.payourbill),
                modifier = Modifier.padding(currentDensity().medium),
                onLinkClick = { url -> uriHandler.openUri(url) }
            )
        }
    )
}
