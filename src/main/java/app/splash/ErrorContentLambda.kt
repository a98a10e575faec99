/*
 * Renders the error block in order: a TextKit label, a plain Text line, a divider, then a second
 * TextKit text; both TextKit calls use the phone device type.
 */
package app.splash

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import bridge.DeviceType
import bridge.TextKit

object ErrorContentLambda {
    @Composable
    operator fun invoke() {
        val label = stringResource(2132018468)
        val deviceType = DeviceType.PHONE
        TextKit.text(label, deviceType = deviceType)

        Text(stringResource(2132018465))

        HorizontalDivider()

        TextKit.text(stringResource(2132018470), deviceType = deviceType)
    }
}
