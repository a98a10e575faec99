package app.model

/** One alert program's push setting as the alert preferences screen edits it. */
class AlertSetting(
    @JvmField var programName: String = "",
    @JvmField var daysPrior: Int? = null,
    @JvmField var alertThreshold: Int? = null,
    @JvmField var isActive: Boolean = true
) {
    /** A confirmation sent as a setting (the paperless enrollment's): its text, and that it is confirmed. */
    @JvmField var message: String? = null
    @JvmField var confirmed: Boolean = false
}
