package maintenance

/** The oldest app version the API still serves, as "major.minor.patch". */
data class MinimumVersion(val minVersion: String)
