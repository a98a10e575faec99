/*
 * Immutable record of one payment: wallet id and item, amount, date and convenience fee.
 */
package app.payment2

import java.time.LocalDateTime

data class Payment(
        val walletId: String,
        val walletItem: Card,
        val paymentAmount: Double,
        val paymentDate: LocalDateTime,
        val convenienceFee: Double
)
