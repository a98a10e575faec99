package app.billing

import java.text.NumberFormat
import java.time.LocalDate
import java.util.Locale

/** What the account owes, as the payment screen shows it: nothing, an amount due by a date, or an amount already scheduled. */
sealed class Balance {
    abstract val amount: Double

    /** The amount with two decimals and grouping, without the currency sign ("1,234.50"). */
    val formattedAmount: String
        get() = NumberFormat.getNumberInstance(Locale.US).apply { minimumFractionDigits = 2; maximumFractionDigits = 2 }.format(amount)

    data object Zero : Balance() {
        override val amount: Double get() = 0.0
    }

    data class Due(override val amount: Double, val dueDate: LocalDate) : Balance()

    data class Scheduled(override val amount: Double, val scheduledAmount: Double, val scheduledDate: LocalDate) : Balance()
}
