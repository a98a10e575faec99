package app.model

import com.draratix.mobile.service.entity.CompareBillEntity
import model.UsageInfo
import java.util.Date

/**
 * The usage service's answer for one fuel (the bill comparison with the previous bill): the current
 * and the previous bill as the two bars of the usage card.
 */
class UsageResponse(
    @JvmField val current: UsageBar?,
    @JvmField val previous: UsageBar?,
    unit: String,
    /** Whether these are the gas meter's figures (else the electric meter's). */
    val gas: Boolean,
) : UsageInfo(current, previous, unit) {

    /** A bill as a bar: dated by the bill's end, its height the bill's amount. */
    class UsageBar(cost: Double, consumption: Double, startDate: Date?, endDate: Date?) :
        UsageInfo.Period(cost, consumption, startDate, endDate) {
        val date: Date? get() = endDate
        val amount: Double get() = cost
    }

    companion object {
        /** The compared bills of [entity]; [gas] gives the gas unit. */
        @JvmStatic
        fun of(entity: CompareBillEntity, gas: Boolean): UsageResponse = UsageResponse(
            entity.currentBill?.let { UsageBar(it.charges, it.usage, it.startDate, it.endDate) },
            entity.comparedBill?.let { UsageBar(it.charges, it.usage, it.startDate, it.endDate) },
            if (gas) "therms" else "kWh",
            gas,
        )
    }
}
