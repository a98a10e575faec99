/*
 * Models a list of alert preferences that defaults to empty when its key is absent.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AlertPreferencesEntity(
  @Json(name = "alertPreferences") public val alertPreferences: List<AlertPreference> =
      emptyList(),
) {
  /**
   * Only programName is required. Absent keys fall back to type "push", no daysPrior, no
   * alertThreshold and isActive true.
   */
  @JsonClass(generateAdapter = true)
  public data class AlertPreference(
    @Json(name = "programName") public val programName: String,
    @Json(name = "type") public val type: String = "push",
    @Json(name = "daysPrior") public val daysPrior: Int? = null,
    @Json(name = "alertThreshold") public val alertThreshold: Int? = null,
    @Json(name = "isActive") public val isActive: Boolean = true,
  )
}
