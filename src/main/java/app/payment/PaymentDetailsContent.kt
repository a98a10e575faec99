/*
 * Draws a payment confirmation as labelled detail rows for date, amount, method and confirmation
 * number, separated by dividers, then an optional recipient block. The recipient block is one
 * column with merged descendants, holding a heading, the formatted phone and the name, each shown
 * only when not blank. Formatting and semantics lambdas are remembered in keyed groups, so they
 * are rebuilt only when their inputs change.
 */
package app.payment

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.common.MergeSemantics
import app.common.TextSemantics
import app.contact.PhoneSemantics
import app.format.DateFormats
import app.payment.model.PaymentAmount
import app.payment2.Card
import app.util.AppSpacing
import java.time.LocalDate
import java.util.Locale

internal class PaymentDetailsContent(
    private val serviceEntryList: LocalDate,
    private val payment: PaymentAmount,
    private val paymentMethod: Card?,
    private val confirmationNumber: String,
    private val recipientName: String,
    private val recipientPhone: String
) : Function2<Composer, Int, Unit> {
  override fun invoke(
      composer: Composer,
      changed: Int
  ) {
    // Skips the whole screen part only when (changed and 3) is 2 and the composer is skipping;
    // changed 0 always redraws.
    if ((changed and 3) != 2 || !composer.skipping) {
      // serviceEntryList is a LocalDate here and is the value shown as the payment date.
      val date = DateFormats.paymentDate.format(serviceEntryList)
      DetailRow("Payment Date", date, null, composer, 0)
      HorizontalDivider()
      // Example: in a locale that uses comma grouping, a paymentAmount() of 1234.5 is shown as
      // $1,234.50, with two decimals.
      DetailRow("Payment Amount", "$%,.2f".format(payment.paymentAmount()), null, composer, 0)
      HorizontalDivider()
      // Only a BANK card says Bank; every other type, and a null paymentMethod, says Card, and a
      // null method leaves the digits empty.
      DetailRow(
          "Payment Method",
          if (paymentMethod?.type == Card.Type.BANK)
              "Bank ending in " + paymentMethod.lastDigits()
              else "Card ending in " + (paymentMethod?.lastDigits() ?: ""),
          null,
          composer,
          0
      )
      HorizontalDivider()
      DetailRow("Confirmation Number", confirmationNumber, null, composer, 0)
      // The recipient block is shown when at least one of the two values is present.
      if (!recipientName.isBlank() || !recipientPhone.isBlank()) {
        HorizontalDivider()
        composer.startReplaceableGroup(-1390541432)
        // This semantics lambda has no key, so it is built once and then reused for the life of
        // this group.
        var groupSemantics = composer.rememberedValue()
        if (groupSemantics == Composer.Empty) {
          groupSemantics = MergeSemantics(5)
          composer.updateRememberedValue(groupSemantics)
        }
        @Suppress("UNCHECKED_CAST")
        val groupProperties = groupSemantics as SemanticsPropertyReceiver.() -> Unit
        composer.endReplaceableGroup()
        // With mergeDescendants true, the heading, phone and name are merged into this column's
        // semantics node.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true, properties = groupProperties),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.current(composer).small)
        ) {
          Text(text = "Additional Recipient")
          // Each conditional sits in its own group, so the phone and name parts keep stable slot
          // positions whether or not the other appears.
          composer.startReplaceableGroup(1911683638)
          if (!recipientPhone.isBlank()) {
            composer.startReplaceableGroup(1911685607)
            // The number is reformatted for the US country code only when recipientPhone changes;
            // otherwise the stored string is reused.
            val phoneChanged = composer.changed(recipientPhone)
            var formatted = composer.rememberedValue()
            if (phoneChanged || formatted == Composer.Empty) {
              formatted = PhoneNumberUtils.formatNumber(recipientPhone, Locale.US.country)
              composer.updateRememberedValue(formatted)
            }
            val phoneNumber = formatted as String?
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1911693592)
            val formattedChanged = composer.changed(phoneNumber)
            var phoneSemantics = composer.rememberedValue()
            if (formattedChanged || phoneSemantics == Composer.Empty) {
              // The phone semantics is rebuilt whenever the formatted number computed above
              // changes.
              phoneSemantics = PhoneSemantics(3, phoneNumber)
              composer.updateRememberedValue(phoneSemantics)
            }
            @Suppress("UNCHECKED_CAST")
            val phoneProperties = phoneSemantics as SemanticsPropertyReceiver.() -> Unit
            composer.endReplaceableGroup()
            // When formatting yields null, the raw recipientPhone is shown instead.
            Text(
                text = phoneNumber ?: recipientPhone,
                modifier = Modifier.semantics(mergeDescendants = false, properties = phoneProperties)
            )
          }
          composer.endReplaceableGroup()
          composer.startReplaceableGroup(1911699037)
          if (!recipientName.isBlank()) {
            composer.startReplaceableGroup(1911703803)
            // Like the phone semantics, the name semantics is rebuilt whenever recipientName
            // changes.
            val nameChanged = composer.changed(recipientName)
            var nameSemantics = composer.rememberedValue()
            if (nameChanged || nameSemantics == Composer.Empty) {
              nameSemantics = TextSemantics(4, recipientName)
              composer.updateRememberedValue(nameSemantics)
            }
            @Suppress("UNCHECKED_CAST")
            val nameProperties = nameSemantics as SemanticsPropertyReceiver.() -> Unit
            composer.endReplaceableGroup()
            Text(
                text = recipientName,
                modifier = Modifier.semantics(mergeDescendants = false, properties = nameProperties)
            )
          }
          composer.endReplaceableGroup()
        }
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
