package app.model

/**
 * The projected bill of one of the premise's meters: the billing period (as timestamps), usage
 * and cost so far and projected to the period's end, and the meter's type.
 */
class BillForecast {
    var errorMessage: String? = null
    var startDateTimestamp: Long? = null
    var endDateTimestamp: Long? = null
    var toDateUsage: Int = 0
    var toDateCost: Int = 0
    var projectedUsage: Int = 0
    var projectedCost: Int = 0
    var utilityAccount: UtilityAccount? = null

    class UtilityAccount {
        /** ELEC or GAS. */
        var meterType: String? = null
    }
}
