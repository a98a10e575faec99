package app.bridge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.textfield.currentDensity

/** An action of a top bar: an icon with its label, as one button. */
@Composable
fun TopBarAction(
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
) {
    TextButton(onClick = onClick) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(currentDensity().extraSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon()
            label()
        }
    }
}
