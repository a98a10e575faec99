package app.registration.validate

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.textfield.currentDensity

/**
 * Field shown inside the SSN/ZIP animated switch for one ValidationType: the SSN field for
 * ACCT_SSN, the ZIP field for ACCT_ZIP. Each field updates its value on change, validates when it
 * loses focus and submits on the keyboard's Go.
 */
@Composable
fun SsnZipFieldContent(
    onChange: (VerificationAction) -> Unit,
    state: RegistrationValidateViewState,
    validationType: ValidationType,
) {
    when (validationType) {
        // PHONE_SSN renders nothing here: its fields are in the other branch of
        // SsnZipSwitchContent.
        ValidationType.PHONE_SSN -> Unit

        ValidationType.ACCT_SSN -> {
            // SSN field: value, error and length all come from the ssn fields of state.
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

        ValidationType.ACCT_ZIP -> {
            // ZIP branch mirrors SSN but reads the zipCode fields.
            SearchField(
                Modifier.padding(top = currentDensity().large),
                stringResource(2132019556),
                stringResource(2132017357),
                state.zipCode,
                remember(onChange) { { it: String -> onChange(VerificationAction.UpdateZip(it)) } },
                state.zipError,
                stringResource(2132018220),
                state.zipLength,
                null,
                KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Go),
                KeyboardActions(onGo = { onChange(VerificationAction.Continue) }),
                onSubmit = remember(onChange) { { onChange(VerificationAction.ValidateZip) } },
            )
        }
    }
}
