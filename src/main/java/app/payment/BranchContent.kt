/*
 * Chooses between two composables by the kind fixed at construction, casting data to what that
 * kind needs. Both branches skip the same way: changed 2 or 6 gives (changed and 3) == 2, so the
 * group is skipped while the composer is skipping, while changed 0 always draws.
 */
package app.payment

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.payment.model.PaymentAmount

/**
 * Kind 0 shows an amount row labelled by the amount's variant; any other kind
 * invokes the wrapped composable content.
 */
internal class BranchContent(
    private val kind: Int,
    private val data: Any?
) : Function2<Composer, Int, Unit> {
  override fun invoke(
      composer: Composer,
      changed: Int
  ) {
    when (kind) {
      0 -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // A kind-0 instance must hold a PaymentAmount, or this cast throws ClassCastException;
          // its displayedAmount() is the row's value.
          val amount = data as PaymentAmount
          val label = when (amount) {
            is PaymentAmount.Primary -> {
              composer.startReplaceableGroup(170674522)
              val text = composer.currentCompositionLocalMap[LocalContext].getString(2132017871)
              composer.endReplaceableGroup()
              text
            }
            is PaymentAmount.Secondary -> {
              composer.startReplaceableGroup(170677844)
              val text = composer.currentCompositionLocalMap[LocalContext].getString(2132017868)
              composer.endReplaceableGroup()
              text
            }
            is PaymentAmount.NoLabel -> {
              // NoLabel still opens and closes its own keyed group, like the other variants, and
              // yields an empty label.
              composer.startReplaceableGroup(996134838)
              composer.endReplaceableGroup()
              ""
            }
          }
          AmountRow(label, amount.displayedAmount(), null, composer, 0, 4)
        }
      }

      else -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          @Suppress("UNCHECKED_CAST")
          val content = data as (Composer, Int) -> Unit
          content.invoke(composer, 0)
        }
      }
    }
  }
}
