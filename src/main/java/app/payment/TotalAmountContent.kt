/*
 * Draws the total-amount row with a trailing composable; it returns early, skipping the group,
 * only when changed's low two bits equal 2 and the composer is skipping.
 */
package app.payment

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.draratix.mobile.R

internal class TotalAmountContent(
    private val amount: Double
) : Function2<Composer, Int, Unit> {
  override fun invoke(
      composer: Composer,
      changed: Int
  ) {
    if ((changed and 3) == 2) {
      if (composer.skipping) {
        composer.skipToGroupEnd()
        return
      }
    }
    AmountRow(stringResource(R.string.label_total_amount), amount, ComposableLambdas.amountRowTrailing, composer, 384, 0)
  }
}
