package model

import java.time.ZonedDateTime

/**
 * The outage status of one account as the outage screens show it: the account (id and name), its
 * service address, the status text and details, and the estimated restoration time if known.
 */
data class ListItem(
    val id: String,
    val name: String,
    val address: String?,
    val description: String,
    val details: String?,
    val hasEtr: Boolean,
    val isResolved: Boolean,
    val estimatedRestorationTime: ZonedDateTime?
)
