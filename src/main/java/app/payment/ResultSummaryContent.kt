/*
 * Draws one amount row labelled by a string read from LocalContext and showing
 * result.paymentAmount(); it skips only when (changed and 3) is 2 and the composer is skipping.
 */
package app.payment

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.payment.model.PaymentAmount

/**
 * Creates the content for the result summary.
 */
internal class ResultSummaryContent(
    private val result: PaymentAmount
) : Function2<Composer, Int, Unit> {
  override fun invoke(
      composer: Composer,
      changed: Int
  ) {
    if ((changed and 3) != 2 || !composer.skipping) {
      AmountRow(composer.currentCompositionLocalMap[LocalContext].getString(2132017872), result.paymentAmount(), null, composer, 0, 4)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
