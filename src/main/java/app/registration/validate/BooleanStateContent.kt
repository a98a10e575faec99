package app.registration.validate

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * The account number field's help button: a click sets checkedState true (the state-setting
 * action of kind 4), remembered until checkedState changes.
 */
@Composable
fun BooleanStateContent(checkedState: MutableState<Boolean>) {
    val action = remember(checkedState) { { checkedState.value = true } }
    // The content is always VerificationComposables.accountNumberHelpContent; only the action
    // varies.
    IconButton(onClick = action, content = VerificationComposables.accountNumberHelpContent)
}
