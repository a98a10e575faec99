/*
 * Shows an AnimatedSwitch with checked as its first argument and false as its third, skipping when
 * bits 0x3 equal 0x2 and the composer is skipping.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import app.bridge.AnimatedSwitch

class SwitchContent(val checked: Boolean) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if (changed and 0x3 == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            AnimatedSwitch(checked, null, false, null, null, composer, 0x30, 0x7c)
        }
    }
