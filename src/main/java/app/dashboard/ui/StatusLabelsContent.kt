/*
 * Writes four text lines in a fixed order: Home, Outage, Bill and Usage. Each shows "On" when the
 * matching boolean in overrides is true and "Off" otherwise. All four pass null where the headings
 * elsewhere pass a TypographyScale value.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import d0.X5_2
import maintenance.MaintenanceOverrides

class StatusLabelsContent(val overrides: MaintenanceOverrides) : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Skipped when bits 0x3 equal 0x2 and the composer is skipping, so the labels only
            // refresh when this body runs again.
            if (changed and 0x3 == 0x2 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            X5_2.b(
                "Home - " + (if (overrides.home) "On" else "Off"),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070,
            )
            // For example, outage = false gives "Outage -  Off".
            X5_2.b(
                "Outage -  " + (if (overrides.outage) "On" else "Off"),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070,
            )
            X5_2.b(
                "Bill -  " + (if (overrides.bill) "On" else "Off"),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070,
            )
            X5_2.b(
                "Usage -  " + (if (overrides.usage) "On" else "Off"),
                null,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                0,
                0,
                131070,
            )
        }
    }
