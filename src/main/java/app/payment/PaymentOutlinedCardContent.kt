/*
 * Shows PaymentDetailsContent2 with the content colour set to the theme's onSurfaceVariant, so the
 * icon and any text without its own colour take that tint.
 */
package app.payment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

class PaymentOutlinedCardContent(
    private val title:    String,
    private val subtitle: String,
) {
    @Composable
    operator fun invoke(receiver: ColumnScope) {
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant,
        ) {
            // A new PaymentDetailsContent2 is built on each recomposition and invoked at once.
            PaymentDetailsContent2(title, subtitle)()
        }
    }
}
