package model

/** What the customer enters on the report-outage form, and the account and premise it is for. */
class ContactInfo {
    /** The outage's kind, sent as the report's issue. */
    enum class OutageMode { AllOut, PartOut, Flickering }

    @JvmField var outageMode: OutageMode = OutageMode.AllOut
    @JvmField var phoneNumber: String? = null
    @JvmField var phoneExtension: String? = null
    @JvmField var auid: String? = null
    @JvmField var accountNumber: String? = null
    @JvmField var premiseId: String? = null
    @JvmField var postalCode: String? = null
    @JvmField var serviceAddress: String? = null
    /** What is unusual about the outage; null when nothing is. */
    @JvmField var unusualMessage: String? = null
}
