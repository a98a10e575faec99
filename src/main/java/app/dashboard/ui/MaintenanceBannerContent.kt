/*
 * Builds an animated switch that shows whether maintenance is enabled. It has no change callback
 * and is enabled only while the override is on.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composable
import app.maintenance.MaintenanceOverrides
import app.ui.anim.AnimatedSwitch

internal fun MaintenanceBannerContent(
    maintenance: MaintenanceOverrides,
    override: Boolean,
): @Composable () -> Unit = {
    AnimatedSwitch(
        checked = maintenance.isEnabled,
        onCheckedChange = null,
        enabled = override,
    )
}
