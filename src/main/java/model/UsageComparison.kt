package model

import com.draratix.mobile.service.entity.CompareBillEntity
import java.util.concurrent.TimeUnit

/**
 * The legacy bill comparison reply (usage/compare_bills) as the comparison view model reads it: the
 * latest bill, the bill it is compared with (none when the account has no such bill), and the cost
 * the reply explains by the bill period's length, by weather and by the rest (rate plan and other).
 */
class UsageComparison(entity: CompareBillEntity) {
    /** One bill of the comparison: its charges, usage and billing days. */
    class Bill(usage: CompareBillEntity.Usage) {
        @JvmField val amount: Double = usage.charges
        @JvmField val usage: Double = usage.usage
        @JvmField val days: Long = if (usage.startDate == null || usage.endDate == null) 0
            else TimeUnit.MILLISECONDS.toDays(usage.endDate.time - usage.startDate.time)
    }

    @JvmField val currentBill: Bill? = entity.currentBill?.let { Bill(it) }
    @JvmField val previousBill: Bill? = entity.comparedBill?.let { Bill(it) }

    @JvmField val billPeriodCost: Double = explained(entity, "NUM_DAYS")
    @JvmField val weatherCost: Double = explained(entity, "WEATHER")
    @JvmField val otherCost: Double = explained(entity, "RATE_PLAN", "OTHER")

    /** How many days longer or shorter the latest billing period was than the one compared. */
    private fun explained(entity: CompareBillEntity, vararg types: String): Double =
        entity.analysisResults.filter { it.type in types }.sumOf { it.change }

    fun billPeriodAmount(): Long = Math.abs((currentBill?.days ?: 0) - (previousBill?.days ?: 0))
}
