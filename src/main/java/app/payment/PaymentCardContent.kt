/*
 * Draws one padded row of a 24 dp status icon and a status line for a payment account card. The
 * icon and the text are chosen by the same flag order, caution before warning before alert, so the
 * first true flag wins. With no flag set, the icon is the green checkmark and the text depends on
 * amountDue. Each branch sits in its own keyed replaceable group, so switching branches replaces
 * that group's slots instead of reusing another branch's.
 */
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.DateFormats
import app.ui.theme.CautionColor
import app.ui.theme.StatusColor
import app.ui.theme.TypographyScale
import app.util.AppSpacing
import com.draratix.mobile.R
import java.time.LocalDate

/**
 * Payment card content: a status icon followed by the status text.
 */
internal class PaymentCardContent(
    private val caution: Boolean,
    private val warning: Boolean,
    private val alert: Boolean,
    private val balance: Double,
    private val dueDate: LocalDate,
    private val note: String,
    private val amountDue: Double,
    private val lastDate: LocalDate
) : Function3<ColumnScope, Composer, Int, Unit> {
  override fun invoke(
      scope: ColumnScope,
      composer: Composer,
      changed: Int
  ) {
    // The group is skipped only when (changed and 0x11) is 16 and the composer is skipping; for
    // example, changed 17 gives 17 and always redraws.
    if ((changed and 0x11) != 16 || !composer.skipping) {
      val arrangement = Arrangement.spacedBy(AppSpacing.current(composer).medium)
      Row(
        modifier = Modifier.padding(AppSpacing.current(composer).medium),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Example: with caution and warning both true, the caution icon is drawn, and the text
        // below also takes the caution branch.
        when {
          caution -> {
            composer.startReplaceableGroup(1813663869)
            Icon(
                painter = painterResource(R.drawable.ic_status_caution_mobile),
                contentDescription = "Caution",
                modifier = Modifier.size(24.dp),
                tint = CautionColor.value
            )
            composer.endReplaceableGroup()
          }
          warning -> {
            composer.startReplaceableGroup(1813995042)
            Icon(
                painter = painterResource(R.drawable.ic_status_warning_mobile),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = StatusColor.value
            )
            composer.endReplaceableGroup()
          }
          // The alert branch uses the same caution drawable, description and tint as the caution
          // branch.
          alert -> {
            composer.startReplaceableGroup(1814321565)
            Icon(
                painter = painterResource(R.drawable.ic_status_caution_mobile),
                contentDescription = "Caution",
                modifier = Modifier.size(24.dp),
                tint = CautionColor.value
            )
            composer.endReplaceableGroup()
          }
          else -> {
            composer.startReplaceableGroup(1814647840)
            Icon(
                painter = painterResource(R.drawable.ic_status_checkmark_green_mobile),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = StatusColor.value
            )
            composer.endReplaceableGroup()
          }
        }
        val status =
            when {
              caution -> {
                  composer.startReplaceableGroup(-1049829559)
                  val text = stringResource(R.string.payments_account_card_details_status_caution)
                  composer.endReplaceableGroup()
                  text
              }
              warning -> {
                  composer.startReplaceableGroup(-1049826251)
                  // The warning text formats balance, the due date through formatDate and the note
                  // into one string resource.
                  val text = stringResource(
                      R.string.payments_account_card_details_status_warning,
                      balance,
                      formatDate(dueDate),
                      note
                  )
                  composer.endReplaceableGroup()
                  text
              }
              alert -> {
                  composer.startReplaceableGroup(-1049817711)
                  // The alert text formats only amountDue into its string resource.
                  val text = stringResource(2132019076, amountDue)
                  composer.endReplaceableGroup()
                  text
              }
              // Below 0.1 counts as paid: 0.05 shows the paid text, while 0.1 or 12.5 falls to the
              // next branch with the amount and last date.
              amountDue < 0.1 -> {
                  composer.startReplaceableGroup(-1049812156)
                  val text = stringResource(R.string.payments_account_card_details_status_paid)
                  composer.endReplaceableGroup()
                  text
              }
              else -> {
                  composer.startReplaceableGroup(-1049809190)
                  // Here DateFormats.statusDate formats lastDate, unlike the warning branch, which
                  // uses formatDate on dueDate.
                  val text = stringResource(
                      2132019073,
                      amountDue,
                      DateFormats.statusDate.format(lastDate)
                  )
                  composer.endReplaceableGroup()
                  text
              }
            }
        // The chosen status text follows the icon in the row, spaced by the medium app spacing.
        Text(
            text = status,
            color = MaterialTheme.colorScheme.onSurface,
            style = TypographyScale.labelLarge
        )
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
