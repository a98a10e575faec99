/*
 * Reusable composable lambdas that supply the icons and text labels for the debug menu's header,
 * pill button and rows. Callers pass them as content slots; DebugToggleContent, for example, hands
 * ImpersonateUserHeader to an IconButton. Most are typed as BoxScope or RowScope receivers so that
 * they match the slot of the container they fill, although none of them uses a scope member. Only
 * MaintenanceToggleContent takes an argument, and it picks its icon from that argument.
 */
package app.dashboard.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.dimens

/**
 * Icons and labels shown by the rows and buttons of the debug menu.
 */
object DebugMenuItems {

    /**
     * This icon is the whole content of an icon button, so its content description is the button's
     * only accessible label.
     */
    val ImpersonateUserHeader: @Composable () -> Unit = {
        val iconModifier = Modifier.size(24.dp)
        Icon(
            painter = painterResource(R.drawable.ic_mask_blue),
            contentDescription = "Impersonate a user",
            modifier = iconModifier,
        )
    }

    val ImpersonatePillButton: @Composable RowScope.() -> Unit = {
        Text("Impersonate")
    }

    val UsernameHeader: @Composable () -> Unit = {
        Text("Username")
    }

    val UsageRowButton: @Composable BoxScope.() -> Unit = {
        Text("Usage")
    }

    val BillRowButton: @Composable BoxScope.() -> Unit = {
        Text("Bill")
    }

    val OutageRowButton: @Composable BoxScope.() -> Unit = {
        Text("Outage")
    }

    val HomeRowButton: @Composable BoxScope.() -> Unit = {
        Text("Home")
    }

    /**
     * Both branches build the same padded 24 dp modifier, so the icon takes the same space
     * whichever way isMaintenance goes.
     */
    val MaintenanceToggleContent: @Composable (Boolean) -> Unit = { isMaintenance ->
        if (isMaintenance) {
            // dimens() runs inside the composable, so the padding reflects the current theme's
            // dimensions.
            val iconModifier = Modifier.padding(dimens().iconPadding).size(24.dp)
            // A null contentDescription marks this icon as decorative for accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_service_status_ok),
                contentDescription = null,
                modifier = iconModifier,
                tint = A0.J_2.h,
            )
        } else {
            val iconModifier = Modifier.padding(dimens().iconPadding).size(24.dp)
            A0.B_2.b(currentComposer, iconModifier)
        }
    }

    val StormModeRowButton: @Composable BoxScope.() -> Unit = {
        Text("Storm Mode")
    }

    val GlobalMaintenanceRowButton: @Composable BoxScope.() -> Unit = {
        Text("Global Maintenance")
    }

    val OverrideMaintenanceRowButton: @Composable BoxScope.() -> Unit = {
        Text("Override Maintenance Flags")
    }

    val AppSettingsRowButton: @Composable BoxScope.() -> Unit = {
        Text("App Settings")
    }

    val FeatureFlagsRowButton: @Composable BoxScope.() -> Unit = {
        Text("Feature Flags")
    }
}
