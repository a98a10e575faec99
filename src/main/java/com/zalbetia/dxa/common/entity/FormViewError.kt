/*
 * Serializable CollectionType record of h, offset and er; unlike FormView's offset, every property
 * here is var, so decoded values can be reassigned.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormViewError(
  @SerialName("h")
  var h: String? = null,
  @SerialName("offset")
  var offset: Int = 0,
  @SerialName("er")
  var er: Int = 0
) : CollectionType()
