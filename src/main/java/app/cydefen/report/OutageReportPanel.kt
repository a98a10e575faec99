/*
 * Builds one of two alert dialogs by kind, filling the slots from helper classes that read and
 * write the two shared states. Kind 0 shows a fixed error title over a UiText taken from
 * snackbarState. Any other kind takes its title and text from the first and second elements of a
 * Pair in snackbarState.
 */
package app.cydefen.report

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.billing.autopay.DateStateDispatcher
import app.landing.SwitchableContent

class OutageReportPanel(
    private val kind: Int,
    private val mutableStateHolder: MutableState<Any?>,
    private val snackbarState: MutableState<Any?>
) {

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                // A remember with no keys creates this handler once and reuses it on every
                // recomposition.
                val onDismiss = remember { StateAction(mutableStateHolder, 0) }
                AlertDialog(
                    onDismissRequest = onDismiss,
                    confirmButton = { OutageReportSlot(mutableStateHolder, 0).Content() },
                    title = OutageReportComposables.errorTextLambda,
                    text = { OutageReportSlotContent(0, snackbarState).Content() }
                )
            }

            else -> {
                // Other kinds dismiss through a date-state dispatcher with code 2, and their
                // confirm button is built by SwitchableContent.
                val onDismiss = remember { DateStateDispatcher(mutableStateHolder, 2) }
                AlertDialog(
                    onDismissRequest = onDismiss,
                    confirmButton = { SwitchableContent(0, mutableStateHolder).Content() },
                    title = { OutageReportSlot(snackbarState, 1).Content() },
                    text = { OutageReportSlotContent(1, snackbarState).Content() }
                )
            }
        }
    }
}
