package model

import com.draratix.mobile.service.entity.PeakRewardsOverrideEntity
import java.util.Date

/** An override of a Peak Rewards device's schedule: the device it holds, its status and its span. */
class ScheduleEntry(entity: PeakRewardsOverrideEntity) {
    /** The serial number of the device the override holds, the id of its schedule. */
    @JvmField val scheduleId: String = entity.device.serialNumber
    @JvmField val status: String = entity.status ?: ""
    @JvmField val startDate: Date? = entity.start
    @JvmField val endDate: Date? = entity.stop
}
