package v4

/** The outage tracker's statuses that the tracker card tells apart by their text. */
enum class OutageStatus(val value: String) {
    /** The power is back on: the card shows its note in place of the ETA and centres the address. */
    POWER_RESTORED("Power Restored");

    companion object {
        /** The status whose text is [value] exactly; null for any other text. */
        @JvmStatic
        fun fromValue(value: String): OutageStatus? = entries.firstOrNull { it.value == value }
    }
}
