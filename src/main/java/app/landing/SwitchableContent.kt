package app.landing

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.components.RichText
import maintenance.MaintenanceOverrides

/**
 * its selects the content. 0 draws a text button, and that must then be a MutableState. Any other
 * value renders that as MaintenanceOverrides message text.
 */
class SwitchableContent(private val its: Int, private val that: Any) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        if (its == 0) {
            // The button closes what the state shows: it sets the flag to false.
            TextButton(onClick = { (that as MutableState<Boolean>).value = false }) {
                LandingButtonStyles.TextButtonContent(this)
            }
        } else {
            RichText.render((that as MaintenanceOverrides).message)
        }
    }
}
