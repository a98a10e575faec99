package model

import java.util.Date

/** A service appointment at the account's premise, as the appointments query gives it. */
class Appointment {
    /** The window of the day that the crew comes in. */
    enum class TimeSlot { AM, PM, EYY_ITS_SATURDAY_NIGHT, ANYTIME }

    @JvmField var id: String? = null
    var startDate: Date? = null
        set(value) { field = value; date = value }
    /** The day of the visit (its start date), as the details screen reads it. */
    @JvmField var date: Date? = null
    @JvmField var stopDate: Date? = null
    @JvmField var createDate: Date? = null
    @JvmField var timeSlot: TimeSlot = TimeSlot.ANYTIME
    /** Where the visit stands: 67 confirmed, 136 on our way, 206 in progress, 270 complete, 0 otherwise. */
    @JvmField var status: Int = 0

    /** The first hour (0 to 23) of the time slot's window. */
    fun getStartHour(): Int = if (timeSlot == TimeSlot.AM || timeSlot == TimeSlot.ANYTIME) 8 else 12

    /** The hour (0 to 23) that the time slot's window ends at. */
    fun getEndHour(): Int = when (timeSlot) {
        TimeSlot.AM -> 12
        TimeSlot.EYY_ITS_SATURDAY_NIGHT -> 15
        else -> 17
    }
}
