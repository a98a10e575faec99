/*
 * Immutable snapshot built by the view model; all fields default to null or false.
 */
package app.outage.ui

import model.ListItem
import java.time.Instant

data class CydeFenStatusViewState(
    val outageStatus: ListItem? = null,
    val justReported: Boolean = false,
    val reportedOutage: Instant? = null,
    val showETR: Boolean = false
)
