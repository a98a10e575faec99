package app.payment2

/**
 * An AutoPay choice: the wallet item it pays from, how much (the total due or up to a fixed
 * amount) and when (on the due date or some days before it).
 */
data class AutoPaySettings(
    val cardId: String? = null,
    val amountType: Amount = Amount.TotalDue,
    val dateType: PaymentDate = PaymentDate.OnDueDate,
) {
    sealed class Amount {
        data object TotalDue : Amount()
        data class Fixed(val value: Double) : Amount()
    }

    sealed class PaymentDate {
        data object OnDueDate : PaymentDate()

        /** [days] days before the due date; `BeforeDueDate` alone is the default number of days. */
        open class BeforeDueDate(val days: Int) : PaymentDate() {
            companion object Default : BeforeDueDate(DEFAULT_DAYS_BEFORE_DUE)

            override fun equals(other: Any?): Boolean = other is BeforeDueDate && other.days == days
            override fun hashCode(): Int = days
            override fun toString(): String = "BeforeDueDate($days)"
        }
    }

    companion object {
        const val DEFAULT_DAYS_BEFORE_DUE = 3
        /** The most days before the due date that a payment may be set for. */
        const val MAX_DAYS_BEFORE_DUE = 15
    }
}
