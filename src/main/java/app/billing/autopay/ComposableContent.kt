/*
 * Shows the autopay submit button, whose click runs a SubmitHandler built from the callback,
 * current state, context and throwable flag.
 */
package app.billing.autopay

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.bridge.PrimaryButton

@Composable
fun ComposableContent(
    onAction: (AutoPayAction) -> Unit,
    appProfile: AutoPayState,
    hideKeyboard: Context,
    throwable: MutableState<Boolean>
) {
    val state = appProfile
    val value = onAction

    // Keyed on callback, state and context so a click submits the latest state; throwable is not a
    // key.
    val onSignOut = remember(value, state, hideKeyboard) {
        SubmitHandler(value, state, hideKeyboard, throwable)
    }

    PrimaryButton(
        onClick = onSignOut,
        content = AutoPayComposables.submitButtonLabel,
    )
}
