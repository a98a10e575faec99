package model

import java.util.Date

/**
 * A bill comparison as the legacy bill repository keeps it: the difference, the part of it that
 * weather, the number of days and the rate plan with other causes explain, and the two bills.
 */
class CompareBillResult {
    var difference: Double = 0.0
    var weatherImpact: Double = 0.0
    var numDaysImpact: Double = 0.0
    var ratePlanAndOtherImpact: Double = 0.0
    /** None when the account has no bill to compare with (or, a year ago, none in range). */
    var comparedBill: UsageSummary? = null
    var currentBill: UsageSummary = UsageSummary()

    /** One bill's charges, usage and period. */
    class UsageSummary {
        var charges: Double = 0.0
        var usage: Double = 0.0
        var billingDays: Int = 0
        var startDate: Date? = null
        var endDate: Date? = null
    }
}
