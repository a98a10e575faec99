package app.landing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.components.RichText
import app.dialogs.StateUpdateAction
import app.maintenance.MaintenanceOverrides
import d0.b0_2

/**
 * its selects the content. 0 draws a text button, and that must then be a MutableState. Any other
 * value renders that as MaintenanceOverrides message text.
 */
class SwitchableContent(private val its: Int, private val that: Any) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        if (its == 0) {
            if ((p2 and 3) == 2 && p1.skipping) {
                p1.skipToGroupEnd()
            } else {
                p1.L(1587094241)
                var value = p1.rememberedValue()
                // This has no change key, so the action is created once for this slot and keeps
                // the first that it saw.
                if (value == Composer.Empty) {
                    value = StateUpdateAction(that as MutableState<*>, 4)
                    p1.updateRememberedValue(value)
                }
                val onClick = value as Function0<Unit>
                p1.z()
                b0_2.b(onClick, null, false, null, null, null, LandingButtonStyles.TextButtonLabel, p1, 805306374, 510)
            }
        } else if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            RichText.render((that as MaintenanceOverrides).message, null, false, null, null, p1, 48, 124)
        }
    }
}
