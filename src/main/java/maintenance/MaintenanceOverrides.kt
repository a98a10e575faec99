package maintenance

import kotlinx.serialization.Serializable

/**
 * Which parts of the app are in maintenance, from the API or from the debug sheet's override
 * (stored as JSON in the preferences).
 */
@Serializable
data class MaintenanceOverrides(
    val isAll: Boolean = false,
    val message: String = "",
    val isHome: Boolean = false,
    val isOutage: Boolean = false,
    val isBill: Boolean = false,
    val isStorm: Boolean = false,
    val isPayment: Boolean = false
)
