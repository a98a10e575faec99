/*
 * Stamps a value with its creation time and lifetime. Maintenance entries live five minutes.
 */
package app.ui2

import java.time.Duration
import java.time.Instant
import maintenance.MaintenanceOverrides

abstract class ExpiringState(val timeToLive: Duration) {

    val createdAt: Instant = Instant.now()

    data class Maintenance(val value: MaintenanceOverrides?) : ExpiringState(timeToLive = Duration.ofMinutes(5L))
}
