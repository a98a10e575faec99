/*
 * Picks one of three drawable ids from the entry's ToggleableState and passes it to Z0.b_2.a. The
 * result then goes to y2_2.a with null as its second argument.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.state.ToggleableState
import app.settings3.FeaturesManager.FeatureKey
import d0.y2_2

class FlagIconContent(val entry: Map.Entry<FeatureKey<Boolean>, ToggleableState>) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Skips when bits 0x3 equal 0x2 and the composer is skipping. Otherwise the id is
            // chosen again on each run, so the icon follows entry.value.
            if (changed and 0x3 == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            // drawable resource ids
            val icon: Int
            when (entry.value) {
                ToggleableState.On -> {
                    icon = 2131231515
                }
                ToggleableState.Off -> {
                    icon = 2131231517
                }
                ToggleableState.Indeterminate -> {
                    icon = 2131231519
                }
            }
            val painter = Z0.b_2.a(icon, 0, composer)
            y2_2.a(painter, null, null, 0L, composer, 0x30, 0xc)
        }
    }
