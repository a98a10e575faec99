/*
 * Builds the form body for either validation method and sends edits, validation requests and the
 * Go key back to the caller as VerificationAction values through onChange. No field value is held
 * here: each value, error and length is read from state, so a field only changes after the caller
 * handles its action and recomposes with a new state. checkedState is only handed on to the
 * account field's help button, which sets it true.
 */
package app.registration.validate

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.bridge.SlidingSegmentedControl
import app.textfield.LocalePhoneTransformation
import app.textfield.currentDensity

/**
 * Body of the validation method switch. isSsnMethod true shows the phone and SSN fields; false
 * shows the icon, the account number field, the SSN/ZIP segmented control and the animated
 * SSN/ZIP field.
 */
@Composable
fun SsnZipSwitchContent(
    state: RegistrationValidateViewState,
    onChange: (VerificationAction) -> Unit,
    checkedState: MutableState<Boolean>,
    isSsnMethod: Boolean,
) {
    // checkedState is used only in the else branch, so the SSN method never shows the help button.
    if (isSsnMethod) {
        // Phone uses ImeAction.Next with no KeyboardActions, so only the SSN field's Go sends
        // Continue; every remember(onChange) lambda is rebuilt only when onChange changes.
        Column(Modifier.background(MaterialTheme.colorScheme.surface)) {
            // Phone field: digits only, shown through the phone number transformation.
            SearchField(
                Modifier.padding(top = currentDensity().medium),
                stringResource(2132017341),
                stringResource(2132019551),
                state.phoneNumber,
                remember(onChange) { { it: String -> onChange(VerificationAction.UpdatePhoneNumber(it)) } },
                state.phoneNumberError,
                stringResource(2132019314),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                visualTransformation = remember { LocalePhoneTransformation() },
                onSubmit = remember(onChange) { { onChange(VerificationAction.ValidatePhoneNumber) } },
            )
            // Same SSN field as in SsnZipFieldContent.
            SearchField(
                Modifier.padding(top = currentDensity().large),
                stringResource(2132019552),
                stringResource(2132019554),
                state.ssn,
                remember(onChange) { { it: String -> onChange(VerificationAction.UpdateSSN(it)) } },
                state.ssnError,
                stringResource(2132018216),
                state.ssnLength,
                null,
                KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Go),
                KeyboardActions(onGo = { onChange(VerificationAction.Continue) }),
                onSubmit = remember(onChange) { { onChange(VerificationAction.ValidateSSN) } },
            )
        }
    } else {
        // The account method needs the account number plus either SSN or ZIP, chosen by
        // state.validationType.
        Column(Modifier.background(MaterialTheme.colorScheme.surface)) {
            // Decorative image with no content description, stretched to full width while Fit
            // keeps its aspect ratio.
            Image(
                painterResource(2131231570),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
            // The trailing slot holds BooleanStateContent, so tapping help flips checkedState to
            // true; Next has no Go handler here.
            SearchField(
                Modifier.padding(top = currentDensity().medium),
                stringResource(2132017318),
                stringResource(2132019541),
                state.accountNumber,
                remember(onChange) { { it: String -> onChange(VerificationAction.UpdateAccountNumber(it)) } },
                state.accountNumberError,
                stringResource(2132018211),
                state.accountNumberLength,
                { BooleanStateContent(checkedState) },
                KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                onSubmit = remember(onChange) { { onChange(VerificationAction.ValidateAccountNumber) } },
            )
            // SSN is the first segment, ZIP code the second; any other type selects none.
            val selectedIndex = when (state.validationType.ordinal) {
                // Example: ordinal 1 gives index 0, so the first segment is highlighted.
                1 -> 0
                // Ordinal 2 gives index 1; any other ordinal gives -1.
                2 -> 1
                else -> -1
            }
            // The highlighted segment comes only from state, so a tap shows once onChange updates
            // validationType; index 0 sends ACCT_SSN, any other index ACCT_ZIP.
            SlidingSegmentedControl(
                selectedIndex,
                Modifier.padding(top = currentDensity().large),
                onSelect = { index ->
                    onChange(VerificationAction.SelectValidationType(if (index == 0) ValidationType.ACCT_SSN else ValidationType.ACCT_ZIP))
                },
            ) {
                // Both segments pass an empty lambda, so choosing a type goes only through
                // onSelect above.
                segment({}) { Text(stringResource(2132019552)) }
                segment({}) { Text(stringResource(2132019556)) }
            }
            // Switched content follows state.validationType; only the SSN or ZIP field ever
            // appears below the control.
            AnimatedContent(targetState = state.validationType, label = "ssn/zip switcher") { type ->
                SsnZipFieldContent(onChange, state, type)
            }
        }
    }
}
