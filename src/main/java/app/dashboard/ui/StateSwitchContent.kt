/*
 * Shows an AnimatedSwitch whose first argument is overrides.enabled and whose third is this
 * object's own enabled field. These are two separate inputs.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import app.bridge.AnimatedSwitch
import maintenance.MaintenanceOverrides

class StateSwitchContent(val overrides: MaintenanceOverrides, val enabled: Boolean) :
        Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if (changed and 0x3 == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            AnimatedSwitch(overrides.enabled, null, enabled, null, null, composer, 0x30, 0x74)
        }
    }
