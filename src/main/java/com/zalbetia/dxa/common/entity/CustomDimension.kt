package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Represents custom dimension for reporting
 *
 * @property name custom dimension name
 * @property offset time of getting custom dimension value
 */
@Serializable
public sealed class CustomDimension : CollectionType() {
  @Required
  public abstract val name: String

  /**
   * Subclasses mark offset transient, so it is never serialized and decodes as 0.
   */
  public abstract val offset: Long
}
