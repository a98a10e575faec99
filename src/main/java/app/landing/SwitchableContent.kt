package app.landing

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.components.RichText
import maintenance.MaintenanceOverrides

/**
 * kind selects the content. 0 draws a text button, and target must then be a MutableState. Any
 * other value renders target as MaintenanceOverrides message text.
 */
class SwitchableContent(private val kind: Int, private val target: Any) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        if (kind == 0) {
            // The button closes what the state shows: it sets the flag to false.
            TextButton(onClick = { (target as MutableState<Boolean>).value = false }) {
                LandingButtonStyles.TextButtonContent(this)
            }
        } else {
            RichText.render((target as MaintenanceOverrides).message)
        }
    }
}
