package model

import java.util.Date

/** A service appointment at the account's premise, as the appointments query gives it. */
class Appointment {
    /** The window of the day that the crew comes in. */
    enum class TimeSlot { AM, PM, EYY_ITS_SATURDAY_NIGHT, ANYTIME }

    @JvmField var id: String? = null
    @JvmField var startDate: Date? = null
    @JvmField var stopDate: Date? = null
    @JvmField var createDate: Date? = null
    @JvmField var timeSlot: TimeSlot = TimeSlot.ANYTIME
    /** Where the visit stands: 67 confirmed, 136 on our way, 206 in progress, 270 complete, 0 otherwise. */
    @JvmField var status: Int = 0
}
