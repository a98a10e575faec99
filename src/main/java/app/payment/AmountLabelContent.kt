/*
 * Draws one amount row labelled by a string resource; if changed's low two bits equal 2 and the
 * composer is skipping, it skips the group instead.
 */
package app.payment

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

internal class AmountLabelContent(
    private val amount: Double
) : Function2<Composer, Int, Unit> {
  override fun invoke(
      composer: Composer,
      changed: Int
  ) {
    if ((changed and 3) != 2 || !composer.skipping) {
      val amountText = stringResource(2132017870)
      AmountRow(amountText, amount, null, composer, 0, 4)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
