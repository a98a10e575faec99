/*
 * Serializable CollectionType record pairing a nullable string h with integers offset, su and
 * igEr, each decoding to zero when absent.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormView(
  @SerialName("h")
  var h: String? = null,
  @SerialName("offset")
  val offset: Int = 0,
  @SerialName("su")
  var su: Int = 0,
  @SerialName("igEr")
  var igEr: Int = 0
) : CollectionType()
