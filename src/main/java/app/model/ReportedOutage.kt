package app.model

import java.util.Date

/** An outage that this device reported for an account's premise, and when. */
class ReportedOutage(@JvmField val accountNumber: String, @JvmField val premiseId: String?, @JvmField val reportedAt: Date)
