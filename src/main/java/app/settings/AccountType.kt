package app.settings

/** The customer type of a signed-in account, from the id token's claims. */
enum class AccountType {
    Residential,
    Commercial;

    companion object {
        /** The type with the given name, ignoring case; residential when there is none. */
        fun safeValueOf(value: String?): AccountType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Residential
    }
}
