package app.dashboard.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Impersonation button; enabled only when an impersonation callback is given.
 */
internal fun DebugToggleContent(
    onImpersonate: ((String) -> Unit)?,
    enabledState: MutableState<Boolean>,
): @Composable () -> Unit = {
    IconButton(
        enabled = onImpersonate != null,
        onClick = remember(enabledState) { { enabledState.value = !enabledState.value } },
        content = DebugMenuItems.ImpersonateUserHeader,
    )
}
