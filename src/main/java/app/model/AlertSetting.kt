package app.model

/** One alert program's push setting as the alert preferences screen edits it. */
class AlertSetting(
    @JvmField var programName: String = "",
    @JvmField var daysPrior: Int? = null,
    @JvmField var alertThreshold: Int? = null,
    @JvmField var isActive: Boolean = true
)
