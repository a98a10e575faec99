/*
 * Holds an address record with eight non-null properties, none defaulted, each mapped to a JSON
 * key of the same spelling; Moshi code generation supplies AddressLookUpEntityJsonAdapter for it.
 */
package com.draratix.mobile.service.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AddressLookUpEntity(
  @Json(name = "Address") public val Address: String,
  @Json(name = "City") public val City: String,
  @Json(name = "CompressedAddress") public val CompressedAddress: String,
  @Json(name = "IsMeterEnergized") public val IsMeterEnergized: Boolean,
  @Json(name = "PremiseID") public val PremiseID: String,
  @Json(name = "State") public val State: String,
  @Json(name = "ZipCode") public val ZipCode: String,
  @Json(name = "meterInfo") public val meterInfo: List<MeterInfo>,
)
