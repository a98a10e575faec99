/*
 * Builds the card form's top bar with a close icon. The title is the update-card or add-card
 * string chosen by isUpdate, and a back press sends NavigateUp.
 */
package app.payment

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.flowlayout.ButtonStyles
import app.bridge.NavigationIcon

/**
 * The opt-in is needed because TopAppBarScrollBehavior is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PaymentTopBarContent(
    private val state:    PaymentUiState.CardFormState,
    private val onAction: (PaymentAction) -> Unit,
) {
    @Composable
    operator fun invoke(it: TopAppBarScrollBehavior) {
        val str = stringResource(
            when (state.isUpdate) {
                true  -> R.string.text_update_card
                false -> R.string.text_add_card
            },
        )
        ButtonStyles.topBar(
            title   = str,
            onBack  = { onAction(PaymentAction.NavigateUp) },
            navIcon = NavigationIcon.CLOSE,
            topBar  = it,
        )
    }
}
