/*
 * Shows the label as plain Text in a RowScope slot, with the surrounding style and colour.
 */
package app.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class SecondaryPillButtonContent(private val label: String) {
    @Composable
    operator fun invoke(r: RowScope) {
        Text(text = label)
    }
}
