package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

/**
 * Represents Crash report
 *
 * @constructor Creates crash report
 * @property symbols unwound symbolicated stack (optional)
 * @property signal OS signal number
 * @property time time of crash
 * @property desc crash description (optional)
 */
@Serializable
public data class Crash(
  public val symbols: List<String> = emptyList(),
  public val signal: Int = -1,
  public val time: Long,
  public val desc: String? = null
) : CollectionType()
