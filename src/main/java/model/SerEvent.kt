package model

import java.util.Date

/** A savings event of the account's energy savings program: when it ran and what it saved. */
class SerEvent {
    @JvmField var eventId: String? = null
    @JvmField var date: Date? = null
    @JvmField var startTime: String? = null
    @JvmField var endTime: String? = null
    @JvmField var status: String? = null
    /** The amount saved, in dollars. */
    @JvmField var amount: Double = 0.0
}
