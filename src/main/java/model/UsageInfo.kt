package model

import java.util.Date

/**
 * One fuel's usage of the latest bill period and of the period before it, as the usage card on the
 * home tab shows them (cost, consumption in [unit], and the period's dates).
 */
open class UsageInfo(
    @JvmField val currentPeriod: Period?,
    @JvmField val previousPeriod: Period?,
    /** "kWh" for electric, "therms" for gas. */
    val unit: String,
) {
    /** A bill period: what it cost, how much was used, and when it started and ended. */
    open class Period(
        @JvmField val cost: Double,
        @JvmField val consumption: Double,
        @JvmField val startDate: Date?,
        @JvmField val endDate: Date?,
    )
}
