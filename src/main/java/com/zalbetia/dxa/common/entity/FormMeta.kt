/*
 * Kotlinx-serializable CollectionType record mapping short JSON keys to nullable strings, integers
 * and an optional mutable FormElement list; absent keys decode to their defaults, with ht
 * defaulting to 1.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormMeta(
  @SerialName("h")
  var h: String? = null,
  @SerialName("cs")
  val cs: Int = 0,
  @SerialName("ht")
  var ht: Int = 1,
  @SerialName("i")
  val i: Int = 0,
  @SerialName("n")
  var n: String? = null,
  @SerialName("s")
  var s: String? = null,
  @SerialName("e")
  var e: MutableList<FormElement>? = null
) : CollectionType()
