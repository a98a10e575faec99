/*
 * Shows one piece of content by kind, and the type of content must match the kind. Kind 0 needs a
 * UiText state, kind 1 a Pair state and any other kind an overrides object.
 */
package app.cydefen.report

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.bridge.AnimatedSwitch
import app.textfield.UiText
import maintenance.MaintenanceOverrides

class OutageReportSlotContent(
    private val kind: Int,
    private val content: Any
) {

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                Text(((content as MutableState<*>).value as UiText).asString())
            }

            1 -> {
                // This takes the Pair's second element, while OutageReportSlot takes the first.
                Text(((content as MutableState<*>).value as Pair<*, *>).second as String)
            }

            else -> {
                // The second argument to AnimatedSwitch is passed as null.
                AnimatedSwitch((content as MaintenanceOverrides).enabledObservable, null)
            }
        }
    }
}
