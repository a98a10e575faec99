/*
 * Renders the autopay bank-account sheet: a horizontally padded column with a title string, then
 * FormFields fed from one AutoPayState snapshot. Field values and their errors pass straight from
 * the state into FormFields. User edits flow back through small handler objects that all wrap the
 * same action callback. Two toggles write into the caller's MutableState flags instead of sending
 * actions.
 */
package app.billing.autopay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.dimens.appDimens
import app.ui.theme.TypographyScale

/**
 * Bottom sheet body: a title followed by the bank account form
 */
@Composable
fun ColumnScope.BottomSheetContent(
    appProfile: AutoPayState,
    redirectBankAccountCallback: (AutoPayAction) -> Unit,
    mHandler: MutableState<Boolean>,
    componentDao: MutableState<Boolean>
) {
    Column(modifier = Modifier.padding(horizontal = appDimens().screenPadding)) {
        val spacerDrawable = stringResource(R.string.autopayGuidConfirm)
        Text(
            text = spacerDrawable,
            color = MaterialTheme.colorScheme.onSurface,
            style = TypographyScale.titleStyle,
        )
        val state = appProfile
        val bankType = state.bankType
        @Suppress("UNCHECKED_CAST")
        val onAction = redirectBankAccountCallback as (Any?) -> Unit
        // Handlers keyed on onAction are rebuilt only when the callback instance changes, so
        // recomposing with a new state keeps the same objects.
        val inputHandler = remember(onAction) { FormInputs(0, onAction) }
        val eventHandler = remember(onAction) { FormEvents(1, onAction) }
        val valueHandler = remember(onAction) { FormValues(1, onAction) }
        // Remembered with no key, so this writer and the one for componentDao stay bound to the
        // MutableState objects seen on first composition.
        val firstToggle = remember { StateSetter(mHandler, 2) }
        // Kind 0 wraps the typed name in AutoPayAction.ChangeNameOnAccount.
        val nameHandler = remember(onAction) { EventRouter(0, onAction) }
        val secondToggle = remember { StateToggle(componentDao, 1) }
        // Kind 0 wraps the typed text in AutoPayAction.ChangeAccountConfirmNumber.
        val confirmHandler = remember(onAction) { ValueRouter(0, onAction) }
        val formAction = remember(onAction) { FormActions(1, onAction) }
        val selectionHandler = remember(onAction) { FormSelection(1, onAction) }
        val isLoading = state.isLoading
        // Arguments are positional and do not follow one value/handler/error pattern, so this
        // exact sequence must be kept; moving one shifts every later parameter.
        FormFields(
            null,
            bankType,
            inputHandler,
            state.routingNumber,
            eventHandler,
            state.routingNumberError,
            state.accountNumber,
            valueHandler,
            state.accountNumberError,
            firstToggle,
            state.nameOnAccount,
            nameHandler,
            state.nameOnAccountError,
            secondToggle,
            state.confirmAccountNumber,
            confirmHandler,
            state.confirmAccountNumberError,
            state.termsAccepted,
            state.submitError,
            formAction,
            isLoading,
            selectionHandler,
        )
    }
}
