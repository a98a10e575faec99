/*
 * Shows the plural add-payment-methods label, passing quantity both to pick the plural form and as
 * its format argument.
 */
package app.billing.autopay

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalResources
import com.draratix.mobile.R

class RowButtonLabel(val quantity: Int) {
    @Composable
    operator fun G.o_2.invoke() {
        d0.X5_2.b(
            LocalResources.current.getQuantityString(
                R.plurals.autopay_button_add_payment_methods_number,
                quantity,
                quantity,
            )
        )
    }
}
