/*
 * Renders the maintenance part of a sheet inside a G.s_2 scope. After the same scope check as the
 * other sheets, it shows a "Section Maintenance" title in labelLarge with the density's padding.
 * It then passes state and onChange to showMaintenanceSection.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.textfield.currentDensity
import app.ui.theme.TypographyScale
import d0.X5_2
import maintenance.MaintenanceOverrides

class MaintenanceSheet(val state: MaintenanceOverrides, val onChange: (MaintenanceOverrides)->Unit) : Function3<G.s_2, Composer, Int, Unit> {
        override fun invoke(scope: G.s_2, composer: Composer, changed: Int) {
            var dirty: Int
            if (changed and 0x6 == 0) {
                // The scope is compared only when the caller left bits 0x6 unset.
                dirty = changed or if (composer.changed(scope)) 0x4 else 0x2
            } else {
                dirty = changed
            }
            // The body is skipped only when the masked bits equal 0x12 and the composer is
            // skipping.
            if (dirty and 0x13 == 0x12 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            X5_2.b(
                "Section Maintenance",
                androidx.compose.foundation.layout.e_2.h(
                    scope.a(Modifier, t0.c_2.a_2.n), currentDensity(composer).padding, 0f, 2
                ),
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
                TypographyScale.labelLarge,
                composer,
                0x6,
                0,
                0xfffc
            )
            // onChange goes straight through; no remembered wrapper is built for it.
            showMaintenanceSection(
                modifier = null,
                maintenanceState = state,
                onStatusChange = onChange,
                composer = composer,
                size = 0,
            )
        }
    }
