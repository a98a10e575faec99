/*
 * Converts peak rewards periods between the billing model and the service entity, copying both
 * temperatures and the start time formatted as text.
 */
package mapping

import model.BillingInfo2
import com.draratix.mobile.service.entity.PeakRewardsScheduleEntity
import java.text.SimpleDateFormat
import java.util.Locale

object PeakRewardsPeriodMapper {

    /**
     * Both directions use this hours-and-minutes pattern, so seconds and the calendar date do not
     * survive a round trip.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

    @JvmStatic
    fun toPeriodEntity(periodModel: BillingInfo2.PeriodModel) = PeakRewardsScheduleEntity.Period(
        periodModel.coolTemp,
        periodModel.heatTemp,
        periodModel.startTime?.let { timeFormat.format(it) }
    )

    @JvmStatic
    fun fromPeriodEntity(period: PeakRewardsScheduleEntity.Period) = BillingInfo2.PeriodModel().apply {
        // Null temperatures from the entity become 0, while a null start time stays null.
        coolTemp = period.coolTemp ?: 0
        heatTemp = period.heatTemp ?: 0
        startTime = period.startTime?.let { timeFormat.parse(it) }
    }

}
