package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Represents Double custom dimension for reporting
 *
 * @property name custom dimension name
 * @property offset time of getting custom dimension value
 * @property value value of custom dimension
 */
@Serializable
public data class CustomDimensionDouble(
  @Required
  public override val name: String,
  @Transient
  public override val offset: Long = 0L,
  public val value: Double
) : CustomDimension()
